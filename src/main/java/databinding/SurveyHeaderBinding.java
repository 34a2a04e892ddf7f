/*
 * Gives the layout_survey_header layout a binding with two text views, which the constructor
 * receives already found and keeps as final fields. Both inflate overloads pass the layout id to
 * inflateInternal. The three-argument overload supplies the default binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Binding of layout_survey_header: the first row of the ad survey list, above the questions.
 */
public abstract class SurveyHeaderBinding
        extends ViewDataBinding {
    /**
     * Public and final, so callers set the texts directly on the views; this class declares no
     * bindable variables.
     */
    public final TextView titleText;
    public final TextView descriptionText;

    public SurveyHeaderBinding(Object paramObject, View paramView, int paramInt, TextView titleText, TextView descriptionText) {
        super(paramObject, paramView, paramInt);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public static SurveyHeaderBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static SurveyHeaderBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (SurveyHeaderBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.layout_survey_header, paramViewGroup, paramBoolean, paramObject);
    }
}
