/*
 * Declares the binding for the item_main_ingredient layout, which carries one nullable ingredient
 * name. ItemMainIngredientBinding extends it: its setter stores the name in the protected field
 * and schedules a rebind that writes the name into a text view. Instances come from the inflate
 * overloads, which fall through to the four-argument form with the default component, or from bind
 * on an existing view.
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
 * Abstract binding for one main-ingredient chip of the similar-ingredient result: the ingredient name.
 */
public abstract class ItemIngredientChipBinding extends ViewDataBinding {

    /**
     * Written by the subclass setter and read back by executeBindings; it stays null until a name
     * is set.
     */
    @Nullable
    protected String ingredientName;

    public String getIngredientName() {
        return ingredientName;
    }

    /**
     * ItemMainIngredientBinding implements this by storing the value, marking its dirty bit and
     * requesting a rebind.
     */
    public abstract void setIngredientName(@Nullable String ingredientName);

    public ItemIngredientChipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemIngredientChipBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attachment leaves the chip unattached, so the caller adds it to a
        // container itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIngredientChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIngredientChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end here with the layout id item_main_ingredient.
        return ViewDataBinding.<ItemIngredientChipBinding>inflateInternal(inflater, LayoutIds.item_main_ingredient, root, attachToRoot, component);
    }

    public static ItemIngredientChipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemIngredientChipBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from the item_main_ingredient layout.
        return (ItemIngredientChipBinding) ViewDataBinding.bind(component, view, LayoutIds.item_main_ingredient);
    }
}
