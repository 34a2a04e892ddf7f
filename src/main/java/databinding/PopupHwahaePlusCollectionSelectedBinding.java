/*
 * Shows a list of collection entries in a popup. The recycler view and close button are found by
 * id, and the items variable carries the entries. Items can be set directly or through setVariable
 * with BR.items. Either way the list is stored in the inherited field, the binding is marked
 * dirty, property observers are notified and a rebind is requested. In executeBindings the dirty
 * flags are taken and cleared under the lock. The adapter's list is refilled only when something
 * was dirty, items is non-null and the recycler view's adapter is the collection adapter type, so
 * an adapter installed after that pass leaves the grid unchanged until items is set again.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/popup_valrazo_plus_collection_selected (res/layout/popup_valrazo_plus_collection_selected.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class PopupHwahaePlusCollectionSelectedBinding extends app.databinding.PopupCollectionSelectedBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 1 is the RecyclerView and index 2 the close ImageView, matching the casts in the
        // private constructor.
        sViewsWithIds.put(ViewIds.collection_recycler_view, 1);
        sViewsWithIds.put(ViewIds.close_button, 2);
    }

    private long mDirtyFlags = -1;

    public PopupHwahaePlusCollectionSelectedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PopupHwahaePlusCollectionSelectedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ImageView) bindings[2]);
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
        // Only BR.items is handled; the cast checks only that the value is a List, so the element
        // types are not verified here.
        if (BR.items == variableId) {
            setItems((java.util.List<kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoCollectionAdapter.CollectionInfo>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItems(@Nullable java.util.List<kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoCollectionAdapter.CollectionInfo> items) {
        this.items = items;
        synchronized (this) {
            // OR keeps bits set by an earlier call that has not yet been bound.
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
            // Taking the snapshot and resetting in one step means a setItems call during the pass
            // marks the binding dirty again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The popup's grid shows the items: the adapter's shared list is replaced by them.
        if (dirtyFlags != 0 && items != null
                && collectionRecyclerView.getAdapter() instanceof kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoCollectionAdapter) {
            kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoCollectionAdapter adapter =
                    (kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoCollectionAdapter) collectionRecyclerView.getAdapter();
            // Clearing and then adding replaces the whole content: with 5 old entries and 3 new
            // items, exactly those 3 remain, in the order of items. The adapter object is kept and
            // only its own list changes.
            adapter.getCollectionInfos().clear();
            adapter.getCollectionInfos().addAll(items);
            // A full refresh: every visible row is rebound, with no per-item change animations.
            adapter.notifyDataSetChanged();
        }
    }
}
