/*
 * Wraps a layout whose only bound view is its root FrameLayout and which has no variables, so a
 * rebind does nothing except clear the dirty flag. The constructor maps one slot, clears the
 * root's tag and calls invalidateAll, which sets 0x1 and requests a rebind. executeBindings then
 * only resets the flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ReviewBlindCoverBinding extends ReviewBlindCoverBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null table means no views are located by id.
     */
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.FrameLayout coverFrame;

    public ReviewBlindCoverBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one slot, and it holds the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ReviewBlindCoverBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              );
        this.coverFrame = (android.widget.FrameLayout) bindings[0];
        this.coverFrame.setTag(null);
        setRootTag(root);
        // Even with nothing to bind, this marks the binding pending until the first
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing outside the explicit invalidation causes
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No view depends on the flags, so clearing them is all a rebind does. Afterwards
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
