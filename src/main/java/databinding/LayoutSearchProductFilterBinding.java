/*
 * Holds a product search filter bar: seven views, found by id, passed to the superclass in slot
 * order. These are a category or brand text, cancel and search images around a query EditText, a
 * divider, an order text and a result-count text. Nothing is bound from variables, and
 * executeBindings only clears the dirty bit, so all input handling and text updates are done by
 * the code that holds the binding.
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
 * Binds layout/layout_search_product_filter (res/layout/layout_search_product_filter.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutSearchProductFilterBinding extends app.databinding.SearchProductFilterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.filter_category_brand_text, 1);
        sViewsWithIds.put(ViewIds.filter_query_cancel, 2);
        sViewsWithIds.put(ViewIds.filter_query_input, 3);
        sViewsWithIds.put(ViewIds.filter_query_search, 4);
        sViewsWithIds.put(ViewIds.list_divider, 5);
        sViewsWithIds.put(ViewIds.order_text, 6);
        // The slot numbers above decide the argument order in the constructor: slot n becomes the
        // n-th view argument after the component, root and 0.
        sViewsWithIds.put(ViewIds.result_count_text, 7);
    }

    private long mDirtyFlags = -1;

    public LayoutSearchProductFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root is at 0 and the seven id-mapped views are at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutSearchProductFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]);
        // Tags the root with this binding so it can be found from the view.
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
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; the EditText and the texts keep what other code put in them.
            mDirtyFlags = 0;
        }
    }
}
