/*
 * Gives a related-goods row its check-mark view and the SaleGoods item it shows. Callers inflate
 * it through the static methods and then pass the item to setGoods, which a concrete subclass
 * implements. getGoods returns whatever that setter last stored in mGoods.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.ui.listener.SaleGoods;

/**
 * Binding of item_related_goods: one goods of the related-goods (other options) list, with the
 * check mark shown on the selected one.
 */
public abstract class RelatedGoodsItemBinding extends ViewDataBinding {
    public final ImageView ivSelected;
    /**
     * Stays null until setGoods runs, so getGoods returns null for a freshly inflated row.
     */
    public SaleGoods mGoods;

    public RelatedGoodsItemBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView) {
        super(paramObject, paramView, paramInt);
        this.ivSelected = paramImageView;
    }

    public static RelatedGoodsItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static RelatedGoodsItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (RelatedGoodsItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_related_goods, paramViewGroup, paramBoolean, paramObject);
    }

    public SaleGoods getGoods() {
        return mGoods;
    }

    /**
     * The concrete binding decides how the item and the check mark are drawn.
     */
    public abstract void setGoods(SaleGoods goods);
}
