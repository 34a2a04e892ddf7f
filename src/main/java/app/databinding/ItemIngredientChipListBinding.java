/*
 * Declares the binding for the item_main_ingredient_info layout, whose only member is the
 * FlexboxLayout that receives the ingredient chips. The layout has no variables, and its subclass
 * ItemMainIngredientInfoBinding only looks up the container view. Code using it fills
 * chipContainer by adding child views itself. The static inflate and bind overloads create the
 * binding with the default component unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Abstract binding for the main-ingredient row of the similar-ingredient result: the container its chips are added to.
 */
public abstract class ItemIngredientChipListBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view the subclass found by id. Any chips shown here are
     * children that other code adds, not values produced by binding.
     */
    @NonNull
    public final FlexboxLayout chipContainer;


    public ItemIngredientChipListBinding(Object _bindingComponent, View _root, int _localFieldCount, FlexboxLayout chipContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass passes slot 1 of its mapBindings result here.
        this.chipContainer = chipContainer;
    }

    @NonNull
    public static ItemIngredientChipListBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the row is created detached and the caller places it.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIngredientChipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIngredientChipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here with the layout id item_main_ingredient_info.
        return ViewDataBinding.<ItemIngredientChipListBinding>inflateInternal(inflater, LayoutIds.item_main_ingredient_info, root, attachToRoot, component);
    }

    public static ItemIngredientChipListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemIngredientChipListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's layout is item_main_ingredient_info.
        return (ItemIngredientChipListBinding) ViewDataBinding.bind(component, view, LayoutIds.item_main_ingredient_info);
    }
}
