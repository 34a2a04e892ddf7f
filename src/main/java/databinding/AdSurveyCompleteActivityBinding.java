/*
 * Gives typed access to the activity_ad_survey_complete layout's two action buttons and toolbar,
 * and holds its survey-complete view model. Inflation goes through ViewDataBinding.inflateInternal
 * with the layout id, using the default binding component when none is given. The view model sits
 * in a protected field that getViewModel reads, while setting it is left to the abstract
 * setViewModel of a concrete subclass.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import kr.co.dralero.valrazo.presentation.event.viewmodel.SurveyCompleteViewModel;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;
import app.res.LayoutIds;

/**
 * Binding of activity_ad_survey_complete: the survey thank-you screen (toolbar, survey date, try another event, resubmit).
 */
public abstract class AdSurveyCompleteActivityBinding
        extends ViewDataBinding {
    public final TextView anotherTryButton;
    public final TextView resubmitButton;
    public final CustomToolbarWrapper toolbar;
    /**
     * Protected so that a concrete subclass's setViewModel can store into it; null until set.
     */
    protected SurveyCompleteViewModel mViewModel;

    public AdSurveyCompleteActivityBinding(Object paramObject, View paramView, int paramInt, TextView paramAnotherTryButton, TextView paramResubmitButton, CustomToolbarWrapper paramToolbar) {
        super(paramObject, paramView, paramInt);
        this.anotherTryButton = paramAnotherTryButton;
        this.resubmitButton = paramResubmitButton;
        this.toolbar = paramToolbar;
    }

    public static AdSurveyCompleteActivityBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static AdSurveyCompleteActivityBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // No parent and no attaching, so the caller adds getRoot() itself.
        return (AdSurveyCompleteActivityBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_ad_survey_complete, null, false, paramObject);
    }

    public static AdSurveyCompleteActivityBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static AdSurveyCompleteActivityBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // With attachToRoot false, the parent only supplies layout params; with true, the view is
        // also added to it.
        return (AdSurveyCompleteActivityBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_ad_survey_complete, paramViewGroup, paramBoolean, paramObject);
    }

    public SurveyCompleteViewModel getViewModel() {
        // Returns whatever was last stored, with no copy or check.
        return mViewModel;
    }

    public abstract void setViewModel(SurveyCompleteViewModel paramViewModel);
}
