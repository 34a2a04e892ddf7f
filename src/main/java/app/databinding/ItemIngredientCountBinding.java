/*
 * Declares the binding for the item_similar_ingredient_product_footer layout, which carries a
 * single int count. A concrete subclass stores the value through the abstract setter and updates
 * its views. Instances come from the inflate overloads, which pass through to the four-argument
 * form with the default component, or from bind on a view that already exists.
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
 * Abstract binding for the last row of the similar-ingredient products: its count.
 */
public abstract class ItemIngredientCountBinding extends ViewDataBinding {

    /**
     * Defaults to 0 until setCount runs, so a footer bound before any setter runs reads 0.
     */
    protected int count;

    public int getCount() {
        return count;
    }

    /**
     * Left to the subclass, which owns the views the count is written to.
     */
    public abstract void setCount(int count);

    public ItemIngredientCountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemIngredientCountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller adds the footer view.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIngredientCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIngredientCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the footer layout and returns its binding. A non-null parent with attachToRoot
        // false only contributes layout parameters.
        return ViewDataBinding.<ItemIngredientCountBinding>inflateInternal(inflater, LayoutIds.item_similar_ingredient_product_footer, root, attachToRoot, component);
    }

    public static ItemIngredientCountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemIngredientCountBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from the footer layout.
        return (ItemIngredientCountBinding) ViewDataBinding.bind(component, view, LayoutIds.item_similar_ingredient_product_footer);
    }
}
