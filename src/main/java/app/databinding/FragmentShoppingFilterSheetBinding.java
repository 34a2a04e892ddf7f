/*
 * Drives a shopping filter sheet from a view model: the apply button shows a product count, and
 * the reset button is enabled only while a filter is active. Each executeBindings reads two
 * LiveData values from the view model and registers them as local fields 0 and 1. When either
 * emits, onFieldChange marks the binding dirty and the whole update runs again. The LiveData is
 * observed only once a lifecycle owner has been set on the binding.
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
 * Binds layout/fragment_shopping_filter_sheet (res/layout/fragment_shopping_filter_sheet.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentShoppingFilterSheetBinding extends databinding.SearchFilterSheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 must match the RecyclerView and the two View casts in the constructor.
        sViewsWithIds.put(ViewIds.recycler_view, 1);
        sViewsWithIds.put(ViewIds.reset_button, 2);
        sViewsWithIds.put(ViewIds.apply_button, 3);
    }

    private long mDirtyFlags = -1;

    public FragmentShoppingFilterSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentShoppingFilterSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local fields 0 and 1 for the two updateLiveDataRegistration calls below.
        // A third observed value would need this count raised.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]);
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
            // Any other type fails this cast with ClassCastException. A null view model makes the
            // next pass show a count of 0 and disable reset.
            setViewModel((kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel4) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel4 viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0 and 1: the view model's result count and active-filter state changed.
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            // Returning true tells the framework the change matters, so another binding pass is
            // scheduled.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Every pass redoes the full update whatever bit was set, because there is only one bit.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Apply names how many goods the selected filters give; reset is enabled while a filter is active.
        androidx.lifecycle.LiveData<Integer> results = mViewModel != null ? mViewModel.getResults() : null;
        androidx.lifecycle.LiveData<Boolean> hasActiveFilters = mViewModel != null ? mViewModel.getHasActiveFilters() : null;
        // Re-registering on each pass moves observation to the current view model's LiveData. A
        // null value stops observing whatever was registered before in that field.
        updateLiveDataRegistration(0, results);
        updateLiveDataRegistration(1, hasActiveFilters);
        // getValue is null before the first emission, and the apply text then uses 0. A count of
        // 1234 is passed through toCommaString before it fills the format argument.
        Integer count = results != null ? results.getValue() : null;
        ((android.widget.TextView) applyButton).setText(applyButton.getResources().getString(app.res.StringRes.filter_show_n_products,
            kr.co.dralero.valrazo.common.extension.NumberExtensionsKt.toCommaString(count != null ? count : 0)));
        // Boolean.TRUE.equals treats a missing view model, missing LiveData or null value as
        // false, which keeps reset disabled.
        resetButton.setEnabled(hasActiveFilters != null && Boolean.TRUE.equals(hasActiveFilters.getValue()));
    }
}
