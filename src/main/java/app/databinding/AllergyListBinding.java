/*
 * Binds a layout whose root is a LinearLayout holding a toolbar wrapper, a description TextView
 * and an ingredient ListView, and hands those views to the superclass. It declares no variables,
 * so the dirty-flag cycle is only bookkeeping: the constructor marks the binding dirty through
 * invalidateAll, and executeBindings clears the flag without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public class AllergyListBinding extends AllergyListBindingBase {

    //region Class Variables
    public static final SparseIntArray sViewsWithIds;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long mDirtyFlags;
    //endregion

    //region Instance Variables
    public final LinearLayout mRootLayout;
    //endregion

    //region Lifecycle
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is not listed because it
        // holds the root layout cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sIncludes = null;
        sViewsWithIds.put(ViewIds.toolbar_wrapper, 1);
        sViewsWithIds.put(ViewIds.activitydicitemallergy_tv_allergy_description_abstract, 2);
        sViewsWithIds.put(ViewIds.activitydicitemallergy_listview_ingredient, 3);
    }

    public AllergyListBinding(DataBindingComponent bindingComponent, View view) {
        // The slot count 4 covers the root plus the three id-mapped slots, so it must be at least
        // one more than the highest index put above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public AllergyListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not slot order: ListView from slot
        // 3, TextView from 2, toolbar from 1.
        super(bindingComponent, view, 0, (ListView) bindings[3], (TextView) bindings[2],
                (CustomToolbarWrapper) bindings[1]);
        mDirtyFlags = -1;
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);

        setRootTag(view);
        // Overwrites the -1 with 1, so hasPendingBindings reports true until the first
        // executeBindings sets it to 0.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id even though nothing is stored, since this layout has no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    //endregion

    //region Bindings
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    //endregion
}
