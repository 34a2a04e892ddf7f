/*
 * Holds the inflated views of a recommendation row whose only child is a ComposeView, so its
 * content is set from Compose code. The two inflate methods differ only in whether the
 * data-binding component is given or taken from DataBindingUtil's default.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * item_recommendation_list: one shopping recommendation row drawn in Compose.
 */
public abstract class RecommendationListBinding extends ViewDataBinding {
    public final ComposeView composeView;

    public RecommendationListBinding(Object paramObject, View paramView, int paramInt, ComposeView paramComposeView) {
        super(paramObject, paramView, paramInt);
        this.composeView = paramComposeView;
    }

    public static RecommendationListBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Uses the process-wide default component, which is null unless the app has installed one.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static RecommendationListBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast to this abstract type works only if the binding class registered for this
        // layout id extends it.
        return (RecommendationListBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_recommendation_list, paramViewGroup, paramBoolean, paramObject);
    }
}
