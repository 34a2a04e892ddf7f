/*
 * Binds a skin-type screen: two title text views, six clickable groups for good and bad
 * ingredients by skin type, and a toolbar. The id table assigns the title texts to slots 1-2, the
 * six groups to slots 3-8 and the toolbar to slot 9. The private constructor passes them to the
 * superclass in slot order. One dirty flag is set by the constructor and invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings.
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
 * Binds layout/activity_dic_content_skintype (res/layout/activity_dic_content_skintype.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class DicContentSkintypeBinding extends app.databinding.DicContentSkinTypeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title_left, 1);
        sViewsWithIds.put(ViewIds.title_right, 2);
        sViewsWithIds.put(ViewIds.btn_oil_good_ingredients_activitydicitemskintype, 3);
        sViewsWithIds.put(ViewIds.btn_oil_bad_ingredients_activitydicitemskintype, 4);
        sViewsWithIds.put(ViewIds.btn_dry_good_ingredients_activitydicitemskintype, 5);
        sViewsWithIds.put(ViewIds.btn_dry_bad_ingredients_activitydicitemskintype, 6);
        sViewsWithIds.put(ViewIds.btn_sensitive_good_ingredients_activitydicitemskintype, 7);
        sViewsWithIds.put(ViewIds.btn_sensitive_bad_ingredients_activitydicitemskintype, 8);
        // The toolbar has the highest slot, 9, so the array size passed to mapBindings must be at
        // least 10.
        sViewsWithIds.put(ViewIds.toolbar, 9);
    }

    /**
     * Every bit is set at first, so the binding reports pending work from the start.
     */
    private long mDirtyFlags = -1;

    public DicContentSkintypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 10 gives slots 0-9, the root plus the nine views in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DicContentSkintypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in slot order 1-9, with the toolbar last. That order must match the
        // superclass constructor's parameters, or a view would be cast to the wrong type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[9]);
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
        // No variable id is handled, so the result is always false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock so that hasPendingBindings on another thread sees either the
            // set or the cleared value.
            mDirtyFlags = 0;
        }
    }
}
