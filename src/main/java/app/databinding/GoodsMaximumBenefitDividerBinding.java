/*
 * Base binding for the item_goods_maximum_benefit_divider layout, exposing a single divider view
 * and nothing else. The two inflate overloads create it from the layout with the default or a
 * given binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class GoodsMaximumBenefitDividerBinding
        extends ViewDataBinding {
    public final View divider;

    /**
     * paramView is the root handed to ViewDataBinding; paramView2 is stored as the divider.
     */
    public GoodsMaximumBenefitDividerBinding(Object paramObject, View paramView, int paramInt, View paramView2) {
        super(paramObject, paramView, paramInt);
        this.divider = paramView2;
    }

    public static GoodsMaximumBenefitDividerBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static GoodsMaximumBenefitDividerBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The root is attached to paramViewGroup only when paramBoolean is true.
        return (GoodsMaximumBenefitDividerBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_goods_maximum_benefit_divider, paramViewGroup, paramBoolean, paramObject);
    }
}
