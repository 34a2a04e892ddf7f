/*
 * Binds an event option row that holds an option and a selected flag but writes nothing to its
 * views. The setters store values in the base-class fields mOption and mSelected, raise the dirty
 * bit, notify observers and request a rebind, and executeBindings only clears that bit. Only the
 * root is mapped, so the binding array has a single slot.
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
 * Binds layout/item_event_option_selection (res/layout/item_event_option_selection.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemEventOptionSelectionBinding2 extends app.databinding.ItemEventOptionSelectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public ItemEventOptionSelectionBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemEventOptionSelectionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No child views are passed to the base class, because only the root is bound.
        super(bindingComponent, root, 0);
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
        // Any variable id other than option and selected returns false, so the caller can tell
        // this layout does not declare it.
        if (BR.option == variableId) {
            setOption((app.event.content.EventOption) variable);
        } else if (BR.selected == variableId) {
            // The value is unboxed into the primitive setter, so it must be a non-null Boolean;
            // passing null throws NullPointerException at this call.
            setSelected((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setOption(@Nullable app.event.content.EventOption option) {
        this.mOption = option;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.option);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        // The selection is stored as a primitive, so it has no unset state, unlike the nullable
        // Boolean used by the category tab.
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is what makes hasPendingBindings return false until the next
            // setter or invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
