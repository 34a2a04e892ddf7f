/*
 * Holds an ingredient summary for a layout whose only mapped view is its root. setSummary or
 * setVariable stores the summary, sets the dirty bit, notifies property listeners and schedules a
 * rebind. executeBindings then clears the bit without reading the summary or changing any view.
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
 * Binds layout/layout_skin_type_graph (res/layout/layout_skin_type_graph.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutSkinTypeGraphBinding extends app.databinding.SkinTypeGraphBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The map stays empty, and the layout holds no bound views beyond the root.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public LayoutSkinTypeGraphBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 1 holds only the root at slot 0; no child view is passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LayoutSkinTypeGraphBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Only the summary id is handled; a value of any type other than IngredientsSummary fails
        // the cast with a ClassCastException, and a null value is stored as null.
        if (BR.summary == variableId) {
            setSummary((app.ingredient3.IngredientsSummary) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSummary(@Nullable app.ingredient3.IngredientsSummary summary) {
        // The value is stored before the flag is set, so a rebind scheduled by requestRebind reads
        // the new summary.
        this.mSummary = summary;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Listeners on this binding learn of the change at once, even though the view update waits
        // for the scheduled rebind.
        notifyPropertyChanged(BR.summary);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The stored summary is not read here, so setting it changes no view through this
            // binding.
            mDirtyFlags = 0;
        }
    }
}
