/*
 * Holds the views of a survey question item and the two values bound to it: the question and its
 * position in the list. The views are a constraint root with title, description and answer texts.
 * bind attaches the binding to a view that has already been inflated, and a concrete subclass
 * supplies the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.event.content.SurveyQuestion;

public abstract class AdSurveyQuestionBinding extends ViewDataBinding {

	/**
	 * Position is a primitive that starts at 0, and question starts null; both change only through
	 * the setters or by direct writes to these public fields.
	 */
	public int mPosition;
	public SurveyQuestion mQuestion;

	public final TextView answerText;
	public final TextView descriptionText;
	public final ConstraintLayout rootLayout;
	public final TextView titleText;

	public AdSurveyQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, TextView titleText, TextView descriptionText, TextView answerText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.titleText = titleText;
		this.descriptionText = descriptionText;
		this.answerText = answerText;
	}

	/**
	 * Uses DataBindingUtil's default component, which stays null unless one has been registered
	 * with setDefaultComponent.
	 */
	public static AdSurveyQuestionBinding bind(View view) {
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static AdSurveyQuestionBinding bind(View view, Object bindingComponent) {
		// The layout id tells ViewDataBinding which binding class to build for the view; the cast
		// holds only for a view inflated from item_adsurvey_question.
		return (AdSurveyQuestionBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.item_adsurvey_question);
	}

	public abstract void setPosition(int position);

	public abstract void setQuestion(SurveyQuestion question);

}
