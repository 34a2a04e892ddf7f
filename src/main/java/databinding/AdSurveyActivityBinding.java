/*
 * Gives typed access to the toolbar wrapper, question list and submit button of the
 * activity_ad_survey layout. The inflate overloads come in pairs: those without a component use
 * the default one. The two-argument and four-argument forms both call
 * ViewDataBinding.inflateInternal with the layout id and cast the result to this type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;
import app.res.LayoutIds;

/**
 * Binding of activity_ad_survey: the ad survey screen (toolbar, question list, submit button).
 */
public abstract class AdSurveyActivityBinding
        extends ViewDataBinding {
    public final CustomToolbarWrapper toolbar;
    public final RecyclerView recyclerView;
    /**
     * submitButton is a TextView, so its label can be changed without a cast.
     */
    public final TextView submitButton;

    public AdSurveyActivityBinding(Object paramObject, View paramView, int paramInt, CustomToolbarWrapper paramToolbar, RecyclerView paramRecyclerView, TextView paramSubmitButton) {
        super(paramObject, paramView, paramInt);
        this.toolbar = paramToolbar;
        this.recyclerView = paramRecyclerView;
        this.submitButton = paramSubmitButton;
    }

    public static AdSurveyActivityBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static AdSurveyActivityBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // Always inflates with no parent and without attaching, so the caller adds getRoot()
        // itself.
        return (AdSurveyActivityBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_ad_survey, null, false, paramObject);
    }

    public static AdSurveyActivityBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static AdSurveyActivityBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // With attachToRoot false, the parent only supplies layout params; with true, the inflated
        // view is also added to it.
        return (AdSurveyActivityBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_ad_survey, paramViewGroup, paramBoolean, paramObject);
    }
}
