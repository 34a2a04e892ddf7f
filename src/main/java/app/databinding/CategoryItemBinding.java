/*
 * Declares a binding with two text views for a category row. It has no data variables, so callers
 * fill the texts directly.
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
 * Abstract binding of a brand-category row in the search autocomplete: category name and title.
 */
public abstract class CategoryItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView textCategoryName;

    @NonNull
    public final android.widget.TextView textCategoryTitle;

    /**
     * The constructor is protected, so only subclasses construct this binding. The two TextViews
     * are stored in the order given, name then title, and both have the same type, so a swap still
     * compiles.
     */
    protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textCategoryName, android.widget.TextView textCategoryTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textCategoryName = textCategoryName;
        this.textCategoryTitle = textCategoryTitle;
    }

    /**
     * The shortest form: no parent, no attaching and the default component, so the caller must add
     * the returned root to a container itself.
     */
    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All three overloads end here with item_search_query_autocomplete_brand_category. With
     * attachToRoot true, root must be non-null.
     */
    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CategoryItemBinding>inflateInternal(inflater, LayoutIds.item_search_query_autocomplete_brand_category, root, attachToRoot, component);
    }
}
