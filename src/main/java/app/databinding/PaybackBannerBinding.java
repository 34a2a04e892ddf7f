/*
 * Binding for the payback banner layout, which declares no views or variables. inflate only
 * inflates layout_product_detail_payback_coupon with the default binding component and returns it
 * as this type.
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

/**
 * Abstract binding for layout_product_detail_payback_coupon: the sample goods' payback banner that
 * GoodsAdditionalInfoFragment adds under the delivery-cost row.
 */
public abstract class PaybackBannerBinding extends ViewDataBinding {

    /**
     * The constructor is protected, so only subclasses create instances; the local field count
     * goes straight to ViewDataBinding.
     */
    protected PaybackBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PaybackBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<PaybackBannerBinding>inflateInternal(inflater, LayoutIds.layout_product_detail_payback_coupon, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
