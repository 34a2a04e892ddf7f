/*
 * Abstract binding for the goods_info layout. It holds the price TextView, the name-and-subtitle
 * TextView and a secondary-badge FlexboxLayout, plus three plain public fields.
 * GoodsInfoBindingImpl reads viewState and maxBadgeCount in executeBindings. These fields have no
 * setters, so writing them marks nothing dirty.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.flexbox.FlexboxLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.ui.listener.ViewStateHolder;

/**
 * Binding of goods_info: one sale-goods card of the shopping goods grid (GoodsInfoView): the price text, the brand
 * and goods name, and the secondary badge row; the layout reads the goods from viewState.
 */
public abstract class GoodsInfoBinding extends ViewDataBinding {
    public final TextView tvGoodsPrice;
    public final TextView tvNameAndSubtitle;
    public final FlexboxLayout flSecondaryBadges;
    /**
     * Read by GoodsInfoBindingImpl.executeBindings for its itemsState LiveData. A new value shows
     * only after a rebind is requested, for example through invalidateAll.
     */
    public ViewStateHolder viewState;
    public boolean carouselItem;
    /**
     * Upper limit passed to the badge renderer; as an int field it is 0 until assigned.
     */
    public int maxBadgeCount;

    public GoodsInfoBinding(Object paramObject, View paramView, int paramInt, TextView paramTvGoodsPrice,
                            TextView paramTvNameAndSubtitle, FlexboxLayout paramFlSecondaryBadges) {
        super(paramObject, paramView, paramInt);
        this.tvGoodsPrice = paramTvGoodsPrice;
        this.tvNameAndSubtitle = paramTvNameAndSubtitle;
        this.flSecondaryBadges = paramFlSecondaryBadges;
    }

    public static GoodsInfoBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static GoodsInfoBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (GoodsInfoBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.goods_info, paramViewGroup, paramBoolean, paramObject);
    }
}
