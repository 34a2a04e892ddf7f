/*
 * Holds the root, title and subtitle of a search product summary, and inflates
 * layout_search_product_summary, optionally into a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class SearchProductSummaryBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView subtitleTextView;
    @NonNull
    public final TextView titleTextView;

    /**
     * subtitleTextView comes before titleTextView in the parameters and rootLayout comes last; all
     * are matched by position.
     */
    public SearchProductSummaryBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView subtitleTextView, TextView titleTextView,
        ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static SearchProductSummaryBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchProductSummaryBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // Passing a parent with attachToRoot false gives the root that parent's layout params
        // without adding it, which leaves attachment to the caller.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_search_product_summary,
            root, attachToRoot, component);
    }
}
