/*
 * View binding for one option row. bind looks up the text view and the selection mark by id under
 * a LinearLayout root and keeps all three in final fields. The inflate overloads create the
 * item_option layout and pass its root to bind. The lookups happen once, so callers reach the
 * views through the fields without searching again.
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
 * View binding of layout/item_option (not a data-binding layout: the mapper does not list it):
 * one option row with its text and the mark shown on the selected row.
 */
public final class ItemOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout optionLayout;
    @NonNull
    public final TextView optionText;
    @NonNull
    public final ImageView selectedMark;

    private ItemOptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout optionLayout, @NonNull TextView optionText, @NonNull ImageView selectedMark) {
        this.rootView = rootView;
        this.optionLayout = optionLayout;
        this.optionText = optionText;
        this.selectedMark = selectedMark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false. Attaching here would return the parent instead of the
        // row, but bind needs the row as its root, so the row is added by hand below.
        View root = inflater.inflate(LayoutIds.item_option, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOptionBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so a failure names the view that was
        // not found. For example, if the text is found but the mark is not, the message names
        // selected_mark.
        int id = ViewIds.option_text;
        TextView optionText = ViewBindings.findChildViewById(rootView, id);
        if (optionText != null) {
            id = ViewIds.selected_mark;
            ImageView selectedMark = ViewBindings.findChildViewById(rootView, id);
            if (selectedMark != null) {
                // The root serves as both rootView and optionLayout; a root that is not a
                // LinearLayout throws ClassCastException here.
                LinearLayout optionLayout = (LinearLayout) rootView;
                return new ItemOptionBinding((LinearLayout) rootView, optionLayout, optionText, selectedMark);
            }
        }
        // Reached when either child view is absent; the resource name of the failing id goes into
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
