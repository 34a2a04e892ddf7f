/*
 * Abstract binding for the maximum-benefit coupon row layout, with no view fields and two
 * view-model variables. ProductDetailViewModel and SelectedGoodsViewModel are set through the
 * subclass's setters, and the getters return the stored references, null until set. Only a
 * parent-aware inflate is offered, and it always uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel;
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SelectedGoodsViewModel;

/**
 * Abstract binding for item_goods_maximum_benefit_coupon: the coupon-download row of the price info,
 * shown for goods with an applicable coupon; a tap selects the loaded goods (SelectedGoodsViewModel),
 * which opens its coupon list.
 */
public abstract class GoodsBenefitCouponSectionBinding extends ViewDataBinding {

    @Nullable
    protected ProductDetailViewModel mProductDetailViewModel;

    @Nullable
    protected SelectedGoodsViewModel mSelectedGoodsViewModel;

    /**
     * Passes everything straight to ViewDataBinding; this class adds no views of its own.
     */
    protected GoodsBenefitCouponSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setProductDetailViewModel(@Nullable ProductDetailViewModel productDetailViewModel);

    public abstract void setSelectedGoodsViewModel(@Nullable SelectedGoodsViewModel selectedGoodsViewModel);

    @Nullable
    public ProductDetailViewModel getProductDetailViewModel() {
        return mProductDetailViewModel;
    }

    @Nullable
    public SelectedGoodsViewModel getSelectedGoodsViewModel() {
        return mSelectedGoodsViewModel;
    }

    @NonNull
    public static GoodsBenefitCouponSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_goods_maximum_benefit_coupon with the default component; no overload
        // accepts a component.
        return ViewDataBinding.<GoodsBenefitCouponSectionBinding>inflateInternal(inflater, LayoutIds.item_goods_maximum_benefit_coupon, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
