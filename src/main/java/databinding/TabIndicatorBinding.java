/*
 * Plain view binding for the tab_indicator layout, whose root is itself a TextView. inflate
 * creates that view and bind wraps it, using the one view as both root and title.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

/**
 * View binding of layout/tab_indicator (not a data-binding layout: the mapper does not list it):
 * the layout is its one title view.
 */
public final class TabIndicatorBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView title;

    private TabIndicatorBinding(@NonNull TextView rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TabIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but false lets the parent supply layout params without
        // attaching. The view is added next only when asked, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.tab_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabIndicatorBinding bind(@NonNull View rootView) {
        // Throws ClassCastException when the given view is not a TextView.
        TextView title = (TextView) rootView;
        return new TabIndicatorBinding(title, title);
    }
}
