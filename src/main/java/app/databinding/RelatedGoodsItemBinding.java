/*
 * Abstract data-binding class for one related-goods row. It holds the row's "more" TextView and
 * two variables: the goods shown and the count of remaining goods. Both variables are read through
 * plain getters, while their setters are left to a concrete subclass. The inflate overloads pass
 * the layout id to the library's inflateInternal, which returns the binding built for that layout.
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
 * Binding of item_related_goods_carousel_all: the related-goods row of product detail, the first
 * goods and a "more" button for the remaining ones.
 */
public abstract class RelatedGoodsItemBinding extends ViewDataBinding {
    public final TextView tvMore;
    /**
     * Boxed and public with no initializer, so it reads null until a setter or a direct write
     * gives it a value.
     */
    public Integer mRemainingCount;
    public SaleGoods mGoods;

    public RelatedGoodsItemBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView) {
        super(paramObject, paramView, paramInt);
        this.tvMore = paramTextView;
    }

    public static RelatedGoodsItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Uses DataBindingUtil.getDefaultComponent(), so callers with no custom component can skip
        // the fourth argument.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static RelatedGoodsItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast holds only if the binding built for item_related_goods_carousel_all is a
        // subclass of this type; otherwise a ClassCastException is thrown here.
        return (RelatedGoodsItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_related_goods_carousel_all, paramViewGroup, paramBoolean, paramObject);
    }

    public Integer getRemainingCount() {
        return mRemainingCount;
    }

    public abstract void setRemainingCount(Integer remainingCount);

    public SaleGoods getGoods() {
        return mGoods;
    }

    public abstract void setGoods(SaleGoods goods);
}
