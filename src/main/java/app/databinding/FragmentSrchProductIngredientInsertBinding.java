/*
 * Binds the ingredient search form: two ingredient entry fields, each with its own load and reset
 * buttons, plus a search button and two Compose views. A static table maps eleven view ids to
 * slots 1 to 11, and mapBindings fills a twelve-slot array whose slot 0 is the root. The private
 * constructor passes those slots to the superclass in order, casting each to the type the
 * superclass expects. No variables or observed fields exist, so the only state is the dirty flag
 * that invalidateAll sets and executeBindings clears.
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
 * Binds layout/fragment_srch_product_ingredient_insert (res/layout/fragment_srch_product_ingredient_insert.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentSrchProductIngredientInsertBinding extends databinding.SRCHIngredientInsertBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the order of the casts in the private constructor: slot 4
        // is the inclusion field and slot 7 the exclusion field, for example.
        sViewsWithIds.put(ViewIds.scroll_view, 1);
        sViewsWithIds.put(ViewIds.compose_top_shadow, 2);
        sViewsWithIds.put(ViewIds.layout_input, 3);
        sViewsWithIds.put(ViewIds.et_inclusion, 4);
        // The load and reset buttons are passed as plain View, so the superclass only relies on
        // them being views.
        sViewsWithIds.put(ViewIds.btn_load_inclusion_ingr, 5);
        sViewsWithIds.put(ViewIds.btn_reset_inclusion_ingr, 6);
        sViewsWithIds.put(ViewIds.et_exclusion, 7);
        sViewsWithIds.put(ViewIds.btn_load_exclusion_ingr, 8);
        sViewsWithIds.put(ViewIds.btn_reset_exclusion_ingr, 9);
        sViewsWithIds.put(ViewIds.btn_search, 10);
        sViewsWithIds.put(ViewIds.compose_ingredient_dictionary, 11);
    }

    private long mDirtyFlags = -1;

    public FragmentSrchProductIngredientInsertBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one more than the highest slot, 11, leaving slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentSrchProductIngredientInsertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, so no LiveData or observable is registered by
        // this binding.
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (kr.co.dralero.valrazo.presentation.search.SRCHCustomRecipientEditTextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (kr.co.dralero.valrazo.presentation.search.SRCHCustomRecipientEditTextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (androidx.compose.ui.platform.ComposeView) bindings[11]);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings right after the views
        // are captured.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Pending only while the dirty flag is non-zero; the flag is read under the same lock that
     * invalidateAll and executeBindings use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every id, so a layout variable set through the generic API is reported as
     * unknown.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
