/*
 * Abstract binding for a single product of a premium banner ad event. It is inflated from
 * item_premium_product with the default component or a given one, and the product reaches the
 * views only through the abstract setter.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.category.model.PremiumBannerAdEventEntity;
import app.res.LayoutIds;

/**
 * Binding of item_premium_product: one product of a premium banner ad event.
 */
public abstract class EventProductItemBinding
        extends ViewDataBinding {
    /**
     * Null until setProduct runs. getProduct returns exactly what was last set.
     */
    protected PremiumBannerAdEventEntity mProduct;

    public EventProductItemBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static EventProductItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static EventProductItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // inflateInternal inflates item_premium_product into the given parent and returns the
        // binding the mapper creates for it, so the cast depends on that mapping.
        return (EventProductItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_premium_product, paramViewGroup, paramBoolean, paramObject);
    }

    public PremiumBannerAdEventEntity getProduct() {
        return mProduct;
    }

    public abstract void setProduct(PremiumBannerAdEventEntity paramProduct);
}
