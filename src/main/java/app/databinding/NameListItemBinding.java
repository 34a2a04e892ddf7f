/*
 * Binds a list-item layout with a ConstraintLayout root at slot 0 and five views found by id at
 * slots 1 to 5. The constructor passes those five views to the superclass and keeps the root as
 * mboundView0. There are no variables or observed fields, so invalidateAll only sets one flag and
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NameListItemBinding extends databinding.CategoryTotalBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array of 6 built by the first constructor, so changing a
        // number here means changing the cast that reads that slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.name_text_view, 1);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.all_button, 2);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.bottom_barrier, 3);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.line_view, 4);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.sub_list_layout, 5);
    }
    public final ConstraintLayout mboundView0;

    public NameListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public NameListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed out of numeric order (2, 3, 4, 1, 5), so the argument position, not
        // the slot number, decides which superclass parameter each view fills.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (Barrier) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This class registers no field, so there is never a change to record here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
