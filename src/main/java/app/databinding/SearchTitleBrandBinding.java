/*
 * Concrete binding for a layout whose root LinearLayout holds a title text and a brand name text,
 * both handed to the CategoryItemBinding constructor. The constructor collects the views with
 * mapBindings into a three-slot array, then tags the root and marks the binding dirty. There are
 * no variables and no observed fields, so executeBindings only clears the dirty flags. Every read
 * and write of dirtyFlags happens under a lock on the binding itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public class SearchTitleBrandBinding extends CategoryItemBinding {

    /**
     * Null tells mapBindings there are no included layouts to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    // view id -> index in the bindings array
    public static final SparseIntArray viewIdsByIndex;
    static {
        // Slot 0 is left for the root layout; the title text fills slot 1 and the brand name slot
        // 2. The constructor reads the views back by these same indices.
        viewIdsByIndex = new SparseIntArray();
        viewIdsByIndex.put(ViewIds.item_search_title_text, 1);
        viewIdsByIndex.put(ViewIds.category_brand_name, 2);
    }

    public final LinearLayout rootLayout;
    /**
     * Bit mask of pending changes; any nonzero value means a rebind is still due.
     */
    public long dirtyFlags;

    public SearchTitleBrandBinding(DataBindingComponent component, View view) {
        // 3 is the size of the bindings array: the root plus the two mapped text views.
        this(component, view, mapBindings(component, view, 3, includes, viewIdsByIndex));
    }
    public SearchTitleBrandBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Passes the brand name view (slot 2) ahead of the title view (slot 1); the parent
        // constructor's parameter order decides which field gets each one.
        super(component, view, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // All bits set makes the binding count as pending from the start; invalidateAll below then
        // narrows the mask to 0x1.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the layout put on the root, which mapBindings read while filling the
        // array, so the tag is free for other uses.
        this.rootLayout.setTag(null);
        // Tags the root view with this binding, which lets DataBindingUtil.getBinding find it
        // again from the view.
        setRootTag(view);
        // Called last, after every field is assigned, because requestRebind leads to
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is needed because invalidateAll and executeBindings also write dirtyFlags and
        // may run on different threads.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only bit 0x1 is ever set, since no variables exist to take other bits.
                dirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with 0 local fields, so nothing is observed and no field change
        // triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and stores nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the mask to 0, which makes hasPendingBindings false; there are no
            // expressions to evaluate, so the views keep their inflated state.
            this.dirtyFlags = 0L;
        }
    }
}
