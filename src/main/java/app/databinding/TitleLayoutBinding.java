/*
 * Binds a layout with a single title view under a ConstraintLayout root, with nothing to compute.
 * It takes no variables and observes no objects, and each pass only clears the flag that
 * invalidateAll sets. hasPendingBindings is therefore true only between an invalidateAll and the
 * next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public class TitleLayoutBinding extends ReviewBlockUserCoverBinding {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The title has no expression, so it is located by id into slot 1 of the two-slot array;
        // slot 0 is the root.
        sViewsWithIds.put(ViewIds.title, 1);
    }

    public TitleLayoutBinding(DataBindingComponent bindingComponent, 
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public TitleLayoutBinding(DataBindingComponent bindingComponent, 
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1] 
            );
        this.mboundView0 = (ConstraintLayout) bindings[0] ;
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Sets the single 0x1 flag so that the first pass runs and clears it.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId
    ) {
        // No object is observed, so no field change can make this binding dirty.
        return false;
    }

    @Override
        public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing under the lock ends the pending state; no view is written because there are
            // no bound values.
            mDirtyFlags = 0;
        }
    }
}
