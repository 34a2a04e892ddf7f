/*
 * Binds a layout whose root is itself the text view. With no id map, mapBindings fills a one-slot
 * array that holds only the root, and slot 0 is passed to the parent. No variables exist, so the
 * pass only clears the dirty flag set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/item_category_filter (res/layout/item_category_filter.xml).
 * The text view is the layout's root (bindings[0]). The layout's binding expressions did not survive, so
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemCategoryFilterBinding2 extends app.databinding.ItemCategoryFilterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No child ids are looked up, because mapBindings places the root in slot 0 without
        // needing a map.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1;

    public ItemCategoryFilterBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 1 holds only the root. The cast in the private constructor throws
        // ClassCastException if the root is not a TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemCategoryFilterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]);
        setRootTag(root);
        // Schedules the single pass, which only resets the flag.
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
        // No variable ids are declared, so each one is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // After this, hasPendingBindings returns false until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
}
