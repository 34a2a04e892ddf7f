/*
 * Typed binding for one sale goods card. inflate builds layout_sale_goods_item, and
 * strikeThroughText exposes the struck-through price text. Three public variables, the discount
 * flag, the goods item and a click listener, are written by the subclass's setters. This class
 * declares no getters for them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.ui.listener.SaleGoods;

/**
 * Binding of layout_sale_goods_item: one goods card of the product-detail goods rows (special
 * price, weekly best sellers), with the consumer price struck through when discounted.
 */
public abstract class ProductDetailItemBinding extends ViewDataBinding {
    public final TextView strikeThroughText;
    /**
     * A boxed Boolean, so it can be null as well as true or false. Unboxing it directly would
     * throw when it is null.
     */
    public Boolean mHasDiscount;
    public SaleGoods mItem;
    public View.OnClickListener mOnItemClick;

    public ProductDetailItemBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView) {
        super(paramObject, paramView, paramInt);
        this.strikeThroughText = paramTextView;
    }

    public static ProductDetailItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static ProductDetailItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The result is cast from ViewDataBinding. The three-argument overload forwards the
        // default component.
        return (ProductDetailItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.layout_sale_goods_item, paramViewGroup, paramBoolean, paramObject);
    }

    public abstract void setHasDiscount(Boolean hasDiscount);

    public abstract void setItem(SaleGoods item);

    public abstract void setOnItemClick(View.OnClickListener onItemClick);
}
