/*
 * Exposes the four views of the activity_tab_ingredientdetail layout. The binding is created
 * either by inflating the layout or by binding a view that is already inflated. Every inflate
 * overload funnels into the four-argument inflate, and every bind overload into the two-argument
 * bind. When no component is given, DataBindingUtil's default component is filled in.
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
 * Abstract binding for a product's ingredient analysis screen: loading spinner, tab pager, tabs and toolbar.
 */
public abstract class ActivityIngredientDetailBinding extends ViewDataBinding {
    @NonNull
    public final androidx.compose.ui.platform.ComposeView spinner;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 pager;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbarWrapper;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the four views follow in the same order
     * as the fields they fill.
     */
    public ActivityIngredientDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.compose.ui.platform.ComposeView spinner, androidx.viewpager2.widget.ViewPager2 pager, com.google.android.material.tabs.TabLayout tabLayout, kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbarWrapper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.toolbarWrapper = toolbarWrapper;
    }

    @NonNull
    public static ActivityIngredientDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: null parent and attachToRoot false.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIngredientDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIngredientDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityIngredientDetailBinding>inflateInternal(inflater, LayoutIds.activity_tab_ingredientdetail, root, attachToRoot, component);
    }

    /**
     * Use this for a view already inflated from this layout; the layout id passed on tells the
     * binding runtime which binding to create for the view.
     */
    public static ActivityIngredientDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityIngredientDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the runtime returning this layout's binding for the id
        // activity_tab_ingredientdetail.
        return (ActivityIngredientDetailBinding) ViewDataBinding.bind(component, view, LayoutIds.activity_tab_ingredientdetail);
    }
}
