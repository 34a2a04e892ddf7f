/*
 * Looks up a ComposeView and a RecyclerView by id and holds one variable, a list of items.
 * setItems stores the list, sets bit 1 and requests a rebind. The next executeBindings hands the
 * stored list to replaceSearchItems together with the RecyclerView. The ComposeView is only
 * exposed through the base binding, and this code never writes to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import kr.co.dralero.valrazo.presentation.util.RecyclerViewUtilsKt;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/fragment_search_product_autocomplete (res/layout/fragment_search_product_autocomplete.xml).
 * The views are found by id; the one binding expression the fragment relies on, the list's items
 * (replaceSearchItems, the binding adapter of util/RecyclerViewUtils), is set in executeBindings.
 */
public class FragmentSearchProductAutocompleteBinding extends app.databinding.ComposeListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.compose_view, 1);
        sViewsWithIds.put(ViewIds.recycler_view, 2);
    }

    /**
     * Stays -1 only until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public FragmentSearchProductAutocompleteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the ComposeView and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentSearchProductAutocompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        setRootTag(root);
        // Bit 1 is set before any setItems call, so the first pass calls replaceSearchItems with a
        // null list.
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
        if (BR.items == variableId) {
            // The raw List cast checks no element type, so any list passes through to the binding
            // adapter unchanged.
            setItems((java.util.List) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItems(@Nullable java.util.List items) {
        this.mItems = items;
        synchronized (this) {
            // The only bit in use, and the one that executeBindings tests for.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.items);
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
        // Testing bit 1 skips the adapter call on passes that were scheduled without a change to
        // the items.
        if ((dirtyFlags & 1L) != 0) {
            RecyclerViewUtilsKt.replaceSearchItems(this.recyclerView, mItems);
        }
    }
}
