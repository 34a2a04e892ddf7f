/*
 * Binds the shopping search result layout and shows a notice view when the filter reports no
 * results. The filter view model's emptyState LiveData is observed in local field slot 0, and the
 * superclass is told there is one slot. A change there reaches onFieldChange, which marks the
 * binding dirty so executeBindings re-reads the value and sets the notice's visibility.
 * setVariable routes the search and filter view-model ids to their setters, and each setter stores
 * the model, raises the dirty bit and schedules a rebind.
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
 * Binds layout/fragment_text_search_result_shopping (res/layout/fragment_text_search_result_shopping.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentTextSearchResultShoppingBinding extends databinding.FragmentTextSearchResultShoppingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.compose_filters, 1);
        sViewsWithIds.put(ViewIds.rv_search_result_shopping, 2);
        sViewsWithIds.put(ViewIds.iv_scroll_top, 3);
    }

    private long mDirtyFlags = -1;
    /**
     * The notice view has no id, so mapBindings finds it by its binding tag and puts it in slot 4,
     * the one slot sViewsWithIds leaves out.
     */
    private final android.widget.TextView mboundView4;

    public FragmentTextSearchResultShoppingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentTextSearchResultShoppingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves the single local field slot used for the emptyState LiveData.
        super(bindingComponent, root, 1
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (kr.co.dralero.valrazo.presentation.event.view.ScrollTopButton) bindings[3]);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        // The tag only served the lookup in mapBindings, so it is cleared once the view is held.
        this.mboundView4.setTag(null);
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
        // Unknown ids return false; a value of the wrong class for a known id throws
        // ClassCastException at the cast.
        if (BR.searchViewModel == variableId) {
            setSearchViewModel((kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel) variable);
        } else if (BR.filterViewModel == variableId) {
            setFilterViewModel((kr.co.dralero.valrazo.presentation.search.viewmodel.FilterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSearchViewModel(@Nullable kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel searchViewModel) {
        this.mSearchViewModel = searchViewModel;
        synchronized (this) {
            // Both setters raise the same bit 1, since executeBindings reruns its whole block
            // whenever any bit is set.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }

    @Override
    public void setFilterViewModel(@Nullable kr.co.dralero.valrazo.presentation.search.viewmodel.FilterViewModel filterViewModel) {
        this.mFilterViewModel = filterViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.filterViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0: the filter view model's empty state changed.
        synchronized (this) {
            // Every reported change marks the binding dirty and returns true so a rebind is
            // scheduled; with one slot registered, emptyState is the only source.
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When filterViewModel is null the block is skipped, so neither the observer nor the
        // notice's visibility is updated.
        if (dirtyFlags != 0 && mFilterViewModel != null) {
            // A search with no goods shows the empty notice.
            androidx.lifecycle.MutableLiveData<Boolean> emptyState = mFilterViewModel.getEmptyState();
            // Registering in slot 0 replaces any LiveData observed there before, so swapping the
            // filter model moves the observer to the new model's emptyState.
            updateLiveDataRegistration(0, emptyState);
            // Boolean.TRUE.equals treats a null value like false: emptyState holding null or false
            // hides the notice with GONE, and true shows it.
            mboundView4.setVisibility(Boolean.TRUE.equals(emptyState.getValue()) ? View.VISIBLE : View.GONE);
        }
    }
}
