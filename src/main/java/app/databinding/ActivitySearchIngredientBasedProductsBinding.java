/*
 * Binds the ingredient-based product search layout through eleven view references. Two of them are
 * nested bindings for the filter and summary parts, and one is an EmptyViewState for the empty
 * view. All three inflate overloads call inflateInternal with
 * LayoutIds.activity_search_ingredient_based_products. The one- and two-argument forms inflate
 * detached. The three-argument form lets the caller choose a parent and whether to attach, and it
 * always uses the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;

/**
 * Abstract binding of activity_search_ingredient_based_products (the mapper's concrete is
 * app.databinding.IngredientProductsBinding): compose top bar, the ingredient summary app bar with
 * the selected-ingredient card container, the filter app bar, the product list, the empty view and
 * the scroll-to-top button. Constructor order is the concrete's super call.
 */
public abstract class ActivitySearchIngredientBasedProductsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout additionalContainer;
    @NonNull
    public final AppBarLayout appbarFilter;
    @NonNull
    public final AppBarLayout appbarIngredientProductsSummary;
    @NonNull
    public final ImageView btnScrollToTop;
    @NonNull
    public final ComposeView composeTopBar;
    @NonNull
    public final SearchProductFilterBinding filterBinding;
    @NonNull
    public final SearchProductSummaryBinding summaryBinding;
    /**
     * A plain View typed only as View; this class holds the reference and does nothing else with
     * it.
     */
    @NonNull
    public final View marginFilter;
    @NonNull
    public final EmptyViewState emptyViewBinding;
    /**
     * A ListView rather than a RecyclerView, so it takes a ListAdapter, not a RecyclerView
     * adapter.
     */
    @NonNull
    public final ListView productListView;
    @NonNull
    public final LinearLayout summaryContainer;

    /**
     * Two AppBarLayouts and two LinearLayouts share types, so a swapped pair in the subclass call
     * would still compile and bind the wrong views. The three nested or state bindings are typed
     * distinctly and cannot be swapped silently.
     */
    public ActivitySearchIngredientBasedProductsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout additionalContainer, AppBarLayout appbarFilter,
        AppBarLayout appbarIngredientProductsSummary, ImageView btnScrollToTop,
        ComposeView composeTopBar, SearchProductFilterBinding filterBinding,
        SearchProductSummaryBinding summaryBinding, View marginFilter,
        EmptyViewState emptyViewBinding, ListView productListView, LinearLayout summaryContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.additionalContainer = additionalContainer;
        this.appbarFilter = appbarFilter;
        this.appbarIngredientProductsSummary = appbarIngredientProductsSummary;
        this.btnScrollToTop = btnScrollToTop;
        this.composeTopBar = composeTopBar;
        this.filterBinding = filterBinding;
        this.summaryBinding = summaryBinding;
        this.marginFilter = marginFilter;
        this.emptyViewBinding = emptyViewBinding;
        this.productListView = productListView;
        this.summaryContainer = summaryContainer;
    }

    @NonNull
    public static ActivitySearchIngredientBasedProductsBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form fills in the default component and inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchIngredientBasedProductsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root and a false attach flag: the caller attaches the returned root view itself.
        return ViewDataBinding.<ActivitySearchIngredientBasedProductsBinding>inflateInternal(inflater,
            LayoutIds.activity_search_ingredient_based_products, null, false, component);
    }

    @NonNull
    public static ActivitySearchIngredientBasedProductsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Unlike the other overloads, this one takes the parent and the attach flag, but it always
        // uses the default component. No overload here accepts both a parent and a component.
        return ViewDataBinding.<ActivitySearchIngredientBasedProductsBinding>inflateInternal(inflater,
            LayoutIds.activity_search_ingredient_based_products, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
