/*
 * Declares the base binding for the goods-list header row, which holds two text views that a
 * concrete subclass passes into its constructor. The static inflate methods go through
 * ViewDataBinding.inflateInternal, which picks the binding class from the layout id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class OrderHeaderBinding extends ViewDataBinding {
    public final TextView orderView;
    public final TextView totalCountView;

    public OrderHeaderBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView, TextView paramTextView2) {
        super(paramObject, paramView, paramInt);
        this.orderView = paramTextView;
        this.totalCountView = paramTextView2;
    }

    public static OrderHeaderBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Supplies DataBindingUtil's default component, so callers need not pass one.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static OrderHeaderBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast relies on inflateInternal returning a subclass of this type for this layout id;
        // any other class would throw ClassCastException here.
        return (OrderHeaderBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_sample_goods_list_header, paramViewGroup, paramBoolean, paramObject);
    }
}
