/*
 * Base type for the item_product_recently layout. It holds the product in mProduct and leaves
 * storing and rebinding to a subclass's setProduct. Its inflate helpers build the binding from
 * that layout and return it as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.product4.ProductCardEntity;
import app.res.LayoutIds;

/**
 * Abstract binding of one product row of the search entrance product lists (recently viewed, age
 * ranking, pending draft reviews): the product it shows.
 */
public abstract class ItemProductRecentlyBinding extends ViewDataBinding {
    /**
     * Written only by the subclass setProduct; getProduct returns it as stored, possibly null.
     */
    @Nullable
    protected ProductCardEntity mProduct;

    protected ItemProductRecentlyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setProduct(@Nullable ProductCardEntity product);

    @Nullable
    public ProductCardEntity getProduct() {
        return mProduct;
    }

    @NonNull
    public static ItemProductRecentlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProductRecentlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding registered for item_product_recently; the type
        // argument assumes that binding extends this class.
        return ViewDataBinding.<ItemProductRecentlyBinding>inflateInternal(inflater, LayoutIds.item_product_recently, root, attachToRoot, component);
    }
}
