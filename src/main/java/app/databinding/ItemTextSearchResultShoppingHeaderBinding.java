/*
 * Fills the shopping header of the text search results with the goods count and the name of the
 * current sort order, both read from a filter view model. Clicks on the order label are sent back
 * to that view model. The view model is the only variable, and setting it marks the dirty bit and
 * schedules a rebind. executeBindings reads the current LiveData values once per pass. The
 * constructor's click listener reads the view model field at click time, so a view model set after
 * construction still receives the click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/item_text_search_result_shopping_header (res/layout/item_text_search_result_shopping_header.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemTextSearchResultShoppingHeaderBinding extends databinding.ItemShoppingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;

    public ItemTextSearchResultShoppingHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the count text at 1 and the order label at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemTextSearchResultShoppingHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // The sort label asks the view model to open the sort sheet with the current order.
        this.mboundView2.setOnClickListener(v -> {
            // With no view model set yet, a click does nothing.
            if (mViewModel != null) mViewModel.publishSortLabel();
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.search.viewmodel.FilterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.search.viewmodel.FilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When no view model is set, the pass only clears the flags and leaves both texts as they
        // were.
        if (dirtyFlags != 0 && mViewModel != null) {
            // The goods' total count and the selected order (the adapter rebinds the row when the goods change).
            Integer total = mViewModel.getTotalCount().getValue();
            app.entrance.Order order = mViewModel.getSelectedOrder().getValue();
            // A null total is shown as 0. The count fills the string resource's format argument,
            // so a total of 37 is passed as 37.
            mboundView1.setText(mboundView1.getResources().getString(app.res.StringRes.shopping_goods_count, total != null ? total : 0));
            // With no selected order, OrderFactory's default order supplies the name, so a missing
            // value still shows the default order's label.
            mboundView2.setText((order != null ? order : app.entrance.Order.OrderFactory.getDefaultOrder()).getName());
        }
    }
}
