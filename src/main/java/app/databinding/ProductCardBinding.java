/*
 * Typed binding for the similar-ingredient product card. inflate builds
 * item_similar_ingredient_product_card, and imageView exposes the card image. Two variables, the
 * product entity and a click listener, are read through getters, and the subclass implements both
 * setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.product4.ProductCardEntity;
import app.res.LayoutIds;

/**
 * Abstract binding of item_similar_ingredient_product_card: the product card of the product detail
 * recommend rows (PopularProductsAdapter).
 */
public abstract class ProductCardBinding extends ViewDataBinding {
    public final ImageView imageView;
    /**
     * Protected and null until stored. getProduct and getOnItemClick return these references as
     * they are.
     */
    protected ProductCardEntity product;
    protected View.OnClickListener onItemClick;

    public ProductCardBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView) {
        super(paramObject, paramView, paramInt);
        this.imageView = paramImageView;
    }

    public static ProductCardBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static ProductCardBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // With paramBoolean true, the card is added to paramViewGroup at once. The result is cast
        // from ViewDataBinding.
        return (ProductCardBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_similar_ingredient_product_card, paramViewGroup, paramBoolean, paramObject);
    }

    public ProductCardEntity getProduct() {
        return product;
    }

    public View.OnClickListener getOnItemClick() {
        return onItemClick;
    }

    public abstract void setProduct(ProductCardEntity product);

    public abstract void setOnItemClick(View.OnClickListener onItemClick);
}
