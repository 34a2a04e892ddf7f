/*
 * Declares the view fields of the product filter bar and inflates layout_search_product_filter
 * into a concrete binding. Both inflate overloads end in inflateInternal with the same layout id,
 * and the shorter one supplies DataBindingUtil's default component. A concrete subclass builds the
 * instance and passes the seven views to the constructor. The constructor stores them in final
 * fields, so they stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Abstract binding of layout_search_product_filter: the filter bar of the ingredient-based product
 * list (category text, search-in-results input with its clear and search buttons, result count,
 * order text and the divider above the list).
 */
public abstract class SearchProductFilterBinding extends ViewDataBinding {
    @NonNull
    public final TextView filterCategoryBrandText;
    @NonNull
    public final ImageView filterQueryCancel;
    @NonNull
    public final EditText filterQueryInput;
    @NonNull
    public final ImageView filterQuerySearch;
    @NonNull
    public final View listDivider;
    @NonNull
    public final TextView orderText;
    @NonNull
    public final TextView resultCountText;

    /**
     * The argument order must match what the subclass passes, because every parameter after the
     * first three is a plain view. _localFieldCount is handed straight to ViewDataBinding as the
     * number of observable fields it tracks.
     */
    public SearchProductFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView filterCategoryBrandText, ImageView filterQueryCancel, EditText filterQueryInput,
        ImageView filterQuerySearch, View listDivider, TextView orderText, TextView resultCountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterCategoryBrandText = filterCategoryBrandText;
        this.filterQueryCancel = filterQueryCancel;
        this.filterQueryInput = filterQueryInput;
        this.filterQuerySearch = filterQuerySearch;
        this.listDivider = listDivider;
        this.orderText = orderText;
        this.resultCountText = resultCountText;
    }

    @NonNull
    public static SearchProductFilterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. When attachToRoot is true, the inflated layout is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchProductFilterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument fixes the declared return type. The object actually built is whatever
        // binding class the layout id is registered to.
        return ViewDataBinding.<SearchProductFilterBinding>inflateInternal(inflater,
            LayoutIds.layout_search_product_filter, root, attachToRoot, component);
    }
}
