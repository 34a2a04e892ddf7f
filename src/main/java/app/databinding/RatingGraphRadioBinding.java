/*
 * View binding, not data binding, for the rating filter layout, exposing its label and touch area.
 * inflate creates the view tree and can attach it to a parent. bind then finds both child views by
 * id and builds the binding, failing with NullPointerException when either view is missing. There
 * are no variables, listeners or rebind cycle; the fields are fixed once the object is built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View binding of layout/rating_graph_radio: the label and touch area of one rating filter
 * (view.rating.RatingGraphRadioWithToggleButton).
 */
public final class RatingGraphRadioBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot, typed as FrameLayout because bind casts the root to
     * it.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView label;
    @NonNull
    public final View touchArea;

    private RatingGraphRadioBinding(@NonNull FrameLayout rootView, @NonNull TextView label, @NonNull View touchArea) {
        this.rootView = rootView;
        this.label = label;
        this.touchArea = touchArea;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RatingGraphRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView still lets the parent supply layout
        // params, while the binding is built from the inflated root itself.
        View root = inflater.inflate(LayoutIds.rating_graph_radio, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RatingGraphRadioBinding bind(@NonNull View rootView) {
        // id always holds the view currently being searched for, so the exception below names the
        // first one not found: label if neither exists, touch_area if only the label does.
        int id = ViewIds.label;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label != null) {
            id = ViewIds.touch_area;
            View touchArea = ViewBindings.findChildViewById(rootView, id);
            if (touchArea != null) {
                // The cast throws ClassCastException if the root of the given view is not a
                // FrameLayout.
                return new RatingGraphRadioBinding((FrameLayout) rootView, label, touchArea);
            }
        }
        // Reached only when a lookup returned null; the message uses the resource name of that id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
