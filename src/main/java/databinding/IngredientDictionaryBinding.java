/*
 * Concrete data binding for the ingredient dictionary screen. mapBindings fills a seven-slot array
 * from the root, and the six views listed by id are cast in slot order and passed to the
 * superclass. The layout has no variables, so setVariable rejects every id and executeBindings
 * only clears the dirty flag. invalidateAll and hasPendingBindings keep the usual pending-bind
 * bookkeeping.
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
 * Binds layout/activity_ingredient_dictionary (res/layout/activity_ingredient_dictionary.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class IngredientDictionaryBinding extends app.databinding.IngredientDictionaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the view's slot in the bindings array. The constructor casts slots 1–6 in
        // this order, so changing a number here means changing the matching cast too.
        sViewsWithIds.put(ViewIds.ingre_dic_toolbar, 1);
        sViewsWithIds.put(ViewIds.ingre_dic_search_edit_text, 2);
        sViewsWithIds.put(ViewIds.ingre_dic_edit_text_clear_button, 3);
        sViewsWithIds.put(ViewIds.ingre_dic_search_btn, 4);
        sViewsWithIds.put(ViewIds.ingre_dic_contents_container_with_replace, 5);
        sViewsWithIds.put(ViewIds.ingre_dic_contents_container_with_back_stack, 6);
    }

    /**
     * Starts at -1 so the binding reports pending bindings until the first executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1;

    public IngredientDictionaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the six id slots read by the constructor, plus index 0, which is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private IngredientDictionaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so onFieldChange never has anything to observe.
        super(bindingComponent, root, 0
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]);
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
        // Returning false for every id tells callers that no variable belongs to this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind. Clearing the flag makes hasPendingBindings return false until
        // the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
