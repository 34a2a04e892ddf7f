/*
 * Declares the abstract binding of the sticky header row that shows the main ingredient names in
 * one TextView. The inflate overloads fill in the default component and, in the single-argument
 * form, a null parent, and then call inflateInternal. The bind overloads wrap an existing root the
 * same way.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Abstract binding for the sticky header of the similar-ingredient result: the main ingredient names in one line.
 */
public abstract class MainIngredientInfoSimpleBinding extends ViewDataBinding {
    @NonNull
    public final TextView ingredientNames;


    public MainIngredientInfoSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ingredientNames) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ingredientNames = ingredientNames;
    }

    @NonNull
    public static MainIngredientInfoSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the caller attaches the returned root.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainIngredientInfoSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and keeps the caller's parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainIngredientInfoSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects the concrete binding class; the generic argument types the result
        // without a cast.
        return ViewDataBinding.<MainIngredientInfoSimpleBinding>inflateInternal(inflater, LayoutIds.item_main_ingredient_info_simple, root, attachToRoot, component);
    }

    public static MainIngredientInfoSimpleBinding bind(@NonNull View view) {
        // Uses the default component for an already inflated view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MainIngredientInfoSimpleBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout, or the mapper cannot build the binding.
        return (MainIngredientInfoSimpleBinding) ViewDataBinding.bind(component, view, LayoutIds.item_main_ingredient_info_simple);
    }
}
