/*
 * Binding for the activity_faq layout that keeps its toolbar, a scroll view and a linear layout,
 * and inflates the layout without a parent through the default or a given component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public abstract class ActivityFaqBinding
        extends ViewDataBinding {
    public final LinearLayout faqList;
    public final ScrollView faqScrollView;
    public final CustomToolbarWrapper toolbar;

    /**
     * Arguments after the first three are assigned in order: the linear layout, then the scroll
     * view, then the toolbar.
     */
    public ActivityFaqBinding(Object paramObject, View paramView, int paramInt, LinearLayout paramLinearLayout, ScrollView paramScrollView, CustomToolbarWrapper paramCustomToolbarWrapper) {
        super(paramObject, paramView, paramInt);
        this.faqList = paramLinearLayout;
        this.faqScrollView = paramScrollView;
        this.toolbar = paramCustomToolbarWrapper;
    }

    public static ActivityFaqBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFaqBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // No parent and no attaching; the caller receives the binding for activity_faq with a
        // detached root.
        return (ActivityFaqBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_faq, null, false, paramObject);
    }
}
