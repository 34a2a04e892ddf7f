/*
 * Holds the similar-ingredient products screen's views and its view model, and offers two ways to
 * get an instance: inflate creates the views from the layout, and bind wraps a view tree that
 * already exists. Every overload that omits a component fills in DataBindingUtil's default, so all
 * paths end in one of two library calls with the same layout id. The view model can only be read
 * here; a subclass assigns it through the abstract setter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import databinding.SimilarProductBinding;
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.SimilarIngredientProductViewModel;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Abstract binding for the similar-ingredient products screen: app bar, toolbar, analysed product, sticky ingredient header and result list.
 */
public abstract class ActivitySimilarIngredientProductsBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View selectedProductBottomShadow;

    @NonNull
    public final SimilarProductBinding selectedProductItem;

    @NonNull
    public final MainIngredientInfoSimpleBinding stickyHeader;

    @NonNull
    public final CustomToolbarWrapper toolbarWrapper;

    /**
     * Starts null and stays null until a subclass's setViewModel stores a value; getViewModel
     * returns whatever is here as is.
     */
    @Nullable
    protected SimilarIngredientProductViewModel viewModel;

    public SimilarIngredientProductViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable SimilarIngredientProductViewModel viewModel);

    public ActivitySimilarIngredientProductsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, RecyclerView recyclerView, View selectedProductBottomShadow, SimilarProductBinding selectedProductItem, MainIngredientInfoSimpleBinding stickyHeader, CustomToolbarWrapper toolbarWrapper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.selectedProductBottomShadow = selectedProductBottomShadow;
        this.selectedProductItem = selectedProductItem;
        this.stickyHeader = stickyHeader;
        this.toolbarWrapper = toolbarWrapper;
    }

    @NonNull
    public static ActivitySimilarIngredientProductsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null root with attachToRoot false gives a detached view tree, whose root layout params
        // are not resolved against any parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySimilarIngredientProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySimilarIngredientProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and builds the binding in one step; a null component is accepted and
        // passed on unchanged.
        return ViewDataBinding.<ActivitySimilarIngredientProductsBinding>inflateInternal(inflater, LayoutIds.activity_similar_ingredient_products, root, attachToRoot, component);
    }

    public static ActivitySimilarIngredientProductsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySimilarIngredientProductsBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view instead of creating one. The view must come from this
        // same layout, since its layout id is passed for the lookup.
        return (ActivitySimilarIngredientProductsBinding) ViewDataBinding.bind(component, view, LayoutIds.activity_similar_ingredient_products);
    }
}
