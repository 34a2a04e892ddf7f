/*
 * Typed binding for the ad event prize section. bind wraps an already inflated
 * layout_ad_event_content_prizes view and exposes the brand layout and the prize RecyclerView. The
 * subclass implements setBrand, and getBrand reads mBrand back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.brand.model.BrandDto;
import app.res.LayoutIds;

/**
 * Binding of layout_ad_event_content_prizes: the brand and prize list of an ad event.
 */
public abstract class PrizeListBinding
        extends ViewDataBinding {
    public final LinearLayout layoutBrand;
    public final RecyclerView recyclerViewPrizes;
    /**
     * Null until a brand is stored. getBrand returns it as it is.
     */
    protected BrandDto mBrand;

    public PrizeListBinding(Object paramObject, View paramView, int paramInt, LinearLayout paramLayoutBrand, RecyclerView paramRecyclerViewPrizes) {
        super(paramObject, paramView, paramInt);
        this.layoutBrand = paramLayoutBrand;
        this.recyclerViewPrizes = paramRecyclerViewPrizes;
    }

    public static PrizeListBinding bind(View paramView) {
        return bind(paramView, DataBindingUtil.getDefaultComponent());
    }

    public static PrizeListBinding bind(View paramView, Object paramObject) {
        // There is no inflate overload, so the view must be inflated beforehand. The result is
        // cast from ViewDataBinding.
        return (PrizeListBinding) ViewDataBinding.bind(paramObject, paramView, LayoutIds.layout_ad_event_content_prizes);
    }

    public BrandDto getBrand() {
        return mBrand;
    }

    public abstract void setBrand(BrandDto paramBrand);
}
