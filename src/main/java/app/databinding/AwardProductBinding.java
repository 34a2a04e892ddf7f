/*
 * Binds a layout whose root ConstraintLayout holds an included category-select layout, a recycler
 * view and a toolbar wrapper, and has no variables of its own. The static tables tell mapBindings
 * how to fill a four-slot array: slot 0 is the root, slot 1 the included binding, and slots 2 and
 * 3 the views found by id. The constructor passes those slots to the superclass, links the
 * included binding and then calls invalidateAll(), so a first rebind is pending. State is shared
 * through mDirtyFlags, which executeBindings() clears before running the included binding's
 * pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.dralero.valrazo.BR;
import app.res.LayoutIds;
import app.res.ViewIds;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public class AwardProductBinding extends AwardProductListBinding {

    /**
     * The size 4 matches the four binding slots; setIncludes below says that the layout
     * item_award_category_select, inside the view at slot 0, is bound into slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"item_award_category_select"}, new int[]{1}, new int[]{LayoutIds.item_award_category_select});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indexes the second constructor casts from, so changing one
        // here means changing the matching cast.
        sViewsWithIds.put(ViewIds.toolbar_wrapper, 2);
        sViewsWithIds.put(ViewIds.rv_award_product, 3);
    }
    public final ConstraintLayout root;

    /**
     * -1L has every bit set, so the binding counts as pending even before invalidateAll() runs.
     */
    public long mDirtyFlags = -1L;

    public AwardProductBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the length of the bindings array and must exceed the highest slot used, which is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public AwardProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the included binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
        , (AwardCategorySelectItemBinding) bindings[1]
        , (RecyclerView) bindings[3]
        , (CustomToolbarWrapper) bindings[2]
        );

        // Links the included binding to this one so that its rebind requests go through this
        // binding.
        this.setContainedBinding(this.awardCategorySelect);

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding can have work of its own even when this binding's flags are clear.
        if (awardCategorySelect.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // A full rebind resets the included binding too, before requestRebind() is called.
        awardCategorySelect.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included binding; any other id falls through and returns false.
            case 0 :
                return onAwardCategoryChanged((AwardCategorySelectItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so both observe under one lifecycle.
        awardCategorySelect.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
    public final boolean onAwardCategoryChanged(AwardCategorySelectItemBinding object, int fieldId) {
        // Only a change to the field BR._all sets bit 0x1 and is reported as handled;
        // all other fields return false.
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
            }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No bit is tested here; any dirty state just leads to the included binding's work
            // below. Clearing under the lock before that work means a change arriving mid-pass
            // sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings now, in the same pass.
        executeBindingsOn(awardCategorySelect);
    }

}
