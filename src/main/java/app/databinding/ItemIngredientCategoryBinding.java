/*
 * Declares the binding for the item_similar_ingredient_product_header layout. It holds a nullable
 * category name and an int product count, which a concrete subclass stores and renders through the
 * abstract setters. Callers get an instance from an inflate overload, which all end in the
 * four-argument form, or attach one to an existing view with bind.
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
 * Abstract binding for the category header of the similar-ingredient products: the category name and the product count.
 */
public abstract class ItemIngredientCategoryBinding extends ViewDataBinding {

    @Nullable
    protected String categoryName;

    /**
     * Holds 0 until setProductsCount runs, since an int field has no unset state.
     */
    protected int productsCount;

    /**
     * The getters read the protected fields directly, so they return only what a setter has
     * stored, or null and 0 before that.
     */
    public String getCategoryName() {
        return categoryName;
    }

    public int getProductsCount() {
        return productsCount;
    }

    public abstract void setCategoryName(@Nullable String categoryName);

    public abstract void setProductsCount(int productsCount);

    public ItemIngredientCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemIngredientCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the inflated root gets no layout parameters
        // from a parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIngredientCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIngredientCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the header layout and returns the binding made for it. With attachToRoot false,
        // a non-null parent only supplies layout parameters and the view is not added to it.
        return ViewDataBinding.<ItemIngredientCategoryBinding>inflateInternal(inflater, LayoutIds.item_similar_ingredient_product_header, root, attachToRoot, component);
    }

    public static ItemIngredientCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemIngredientCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from the header layout whose id is passed here.
        return (ItemIngredientCategoryBinding) ViewDataBinding.bind(component, view, LayoutIds.item_similar_ingredient_product_header);
    }
}
