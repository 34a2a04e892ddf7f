/*
 * View binding for one dictionary topic row. inflate creates the row detached, attaches it only
 * when asked, and passes it to bind. bind requires an icon and a label under a LinearLayout root,
 * and a missing view ends in a NullPointerException naming the id that failed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View binding of layout/ingredient_dictionary_item (not a data-binding layout: the mapper does not
 * list it): one dictionary topic row with its icon and label.
 */
public final class IngredientDictionaryItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    private IngredientDictionaryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IngredientDictionaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind gets the row root itself. A null parent with attachToParent
        // true throws at addView.
        View root = inflater.inflate(LayoutIds.ingredient_dictionary_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IngredientDictionaryItemBinding bind(@NonNull View rootView) {
        // The icon is checked before the label, so if both are absent the exception names icon.
        int id = ViewIds.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = ViewIds.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                // The cast throws ClassCastException if the row's root is not a LinearLayout.
                return new IngredientDictionaryItemBinding((LinearLayout) rootView, icon, label);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // id still holds the failed lookup, so the message names that view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
