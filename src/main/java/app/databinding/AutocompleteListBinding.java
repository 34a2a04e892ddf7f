/*
 * Gives typed access to the single ListView of the ingredient-search autocomplete layout. Three
 * inflate overloads share one path: the shorter two add a null parent, no attachment and the
 * default binding component, and all three reach one inflateInternal call with the same layout id.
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
 * Abstract binding of an autocomplete list: one list view.
 */
public abstract class AutocompleteListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ListView autocompleteList;

    /**
     * Protected, so only a subclass can create it; the list reference is final after this call.
     */
    protected AutocompleteListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ListView autocompleteList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autocompleteList = autocompleteList;
    }

    @NonNull
    public static AutocompleteListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AutocompleteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AutocompleteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null component is allowed and is passed to the library unchanged.
        return ViewDataBinding.<AutocompleteListBinding>inflateInternal(inflater, LayoutIds.fragment_search_ingredient_autocomplete, root, attachToRoot, component);
    }
}
