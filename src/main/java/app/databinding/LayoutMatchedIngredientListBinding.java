/*
 * Inflates and binds the matched-ingredient list layout, a FrameLayout root holding one
 * RecyclerView. inflate creates the views and hands the root to bind, which looks up the
 * RecyclerView and fails fast if the layout lacks it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View binding of layout/layout_matched_ingredient_list (not a data-binding layout: the mapper does not list it):
 * the list of a similar product's matched ingredient names.
 */
public final class LayoutMatchedIngredientListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;

    private LayoutMatchedIngredientListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMatchedIngredientListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout's own root, not the parent, and
        // bind can cast it.
        View root = inflater.inflate(LayoutIds.layout_matched_ingredient_list, parent, false);
        // The parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMatchedIngredientListBinding bind(@NonNull View rootView) {
        // Searches only the direct children of the root for the id.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, ViewIds.recycler_view);
        if (recyclerView == null) {
            // Reports the missing view by its resource name.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.recycler_view));
        }
        // The root must be a FrameLayout, or the cast throws ClassCastException.
        return new LayoutMatchedIngredientListBinding((FrameLayout) rootView, recyclerView);
    }
}
