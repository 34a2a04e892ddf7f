/*
 * Declares the six views of the product tab in the text search results, along with two inflate
 * overloads. The subclass that the mapper registers for the layout id finds the views and passes
 * them to the constructor. No variables are declared here, so the class only holds view
 * references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding.EmptyViewState;
import app.res.LayoutIds;

/**
 * Abstract binding of the product tab of the text search result: app bar with the header
 * container and filter chips, product list, no-result view and scroll-to-top button.
 */
public abstract class FragmentTextSearchResultProductBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull
    public final android.widget.LinearLayout additionalHeaderContainer;

    @NonNull
    public final androidx.compose.ui.platform.ComposeView filterComposeView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final EmptyViewState noResultLayout;

    @NonNull
    public final android.widget.ImageView scrollTopButton;

    /**
     * The constructor only stores what the subclass passes. The parameters follow the order of the
     * fields, so a subclass must pass the views in exactly this order.
     */
    protected FragmentTextSearchResultProductBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout, android.widget.LinearLayout additionalHeaderContainer, androidx.compose.ui.platform.ComposeView filterComposeView, androidx.recyclerview.widget.RecyclerView recyclerView, EmptyViewState noResultLayout, android.widget.ImageView scrollTopButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.additionalHeaderContainer = additionalHeaderContainer;
        this.filterComposeView = filterComposeView;
        this.recyclerView = recyclerView;
        this.noResultLayout = noResultLayout;
        this.scrollTopButton = scrollTopButton;
    }

    @NonNull
    public static FragmentTextSearchResultProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, which is null when
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTextSearchResultProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding that the mapper built for
        // it, typed to this class.
        return ViewDataBinding.<FragmentTextSearchResultProductBinding>inflateInternal(inflater, LayoutIds.fragment_text_search_result_product, root, attachToRoot, component);
    }
}
