/*
 * Binding for the award home loading layout, with no views or variables of its own, so it adds
 * only the constructor and two inflate overloads. The three-argument form supplies the default
 * binding component, and both forms reach one inflateInternal call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

/**
 * Abstract binding of layout_award_home_loading (the placeholder the award home shows while it
 * loads); the mapper's concrete class is app.databinding.LayoutAwardHomeLoadingBinding.
 */
public abstract class AwardHomeLoadingBinding
        extends ViewDataBinding {

    public AwardHomeLoadingBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static AwardHomeLoadingBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static AwardHomeLoadingBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The parent and attach flag are passed through as given; a null parent leaves the tree
        // detached.
        return (AwardHomeLoadingBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.layout_award_home_loading, paramViewGroup, paramBoolean, paramObject);
    }
}
