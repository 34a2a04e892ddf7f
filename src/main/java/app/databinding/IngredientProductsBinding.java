/*
 * Wires the ingredient-products screen and binds no values of its own. It keeps the root and
 * coordinator layouts itself and hands the other views and three included sub-layouts (summary,
 * filter, empty view) to the base class. Its job is to keep those included bindings in step:
 * invalidateAll, hasPendingBindings and executeBindings each pass on to the summary, filter and
 * empty-view bindings. A whole-object change reported for local field 0, 1 or 2 sets one dirty bit
 * each. The invalidateAll at the end of the constructor calls into all three included bindings, so
 * it relies on the base constructor having already stored them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class IngredientProductsBinding extends ActivitySearchIngredientBasedProductsBinding{

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots, because the highest index, btn_scroll_to_top, is 12. Each setIncludes
        // entry says that the view in slot 1, 2 or 3 holds one included layout whose binding goes
        // into slot 5, 4 or 6 respectively.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"layout_search_product_empty_view"},
            new int[] {5},
            new int[] {app.res.LayoutIds.layout_search_product_empty_view});
        sIncludes.setIncludes(2, 
            new String[] {"layout_search_product_summary"},
            new int[] {4},
            new int[] {app.res.LayoutIds.layout_search_product_summary});
        sIncludes.setIncludes(3, 
            new String[] {"layout_search_product_filter"},
            new int[] {6},
            new int[] {app.res.LayoutIds.layout_search_product_filter});
        // These views are found by id rather than by layout tag, and each is mapped to its slot in
        // the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ViewIds.compose_top_bar, 7);
        sViewsWithIds.put(app.res.ViewIds.appbar_ingredient_products_summary, 8);
        sViewsWithIds.put(app.res.ViewIds.product_list_view, 9);
        sViewsWithIds.put(app.res.ViewIds.additional_container, 10);
        sViewsWithIds.put(app.res.ViewIds.margin_filter, 11);
        sViewsWithIds.put(app.res.ViewIds.btn_scroll_to_top, 12);
    }
    @NonNull
    public final android.widget.LinearLayout layoutRoot;
    @NonNull
    public final kr.co.dralero.valrazo.presentation.view.NestedCoordinatorLayout coordinatorLayout;

    public IngredientProductsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public IngredientProductsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (androidx.compose.ui.platform.ComposeView) bindings[7]
            , (SearchProductFilterBinding) bindings[6]
            , (SearchProductSummaryBinding) bindings[4]
            , (android.view.View) bindings[11]
            , (EmptyViewState) bindings[5]
            , (android.widget.ListView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.additionalContainer.setTag(null);
        // Makes this binding the parent of the included one, so a change pending inside it can
        // schedule a rebind through this screen.
        setContainedBinding(this.emptyViewBinding);
        setContainedBinding(this.summaryBinding);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.coordinatorLayout = (kr.co.dralero.valrazo.presentation.view.NestedCoordinatorLayout) bindings[1];
        this.coordinatorLayout.setTag(null);
        setContainedBinding(this.filterBinding);
        this.productListView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Passes the full refresh down, so each included layout rebinds in the same pass as this
        // one.
        summaryBinding.invalidateAll();
        filterBinding.invalidateAll();
        emptyViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks its own flags first, then each included binding; the first one with work pending
        // ends the check.
        if (summaryBinding.hasPendingBindings()) {
            return true;
        }
        if (filterBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The local field ids follow the order 0 summary, 1 empty view, 2 filter, within the
            // count of 3 given to the base constructor.
            case 0 :
                return onChangeSummaryViewState((SearchProductSummaryBinding) object, fieldId);
            case 1 :
                return onChangeEmptyViewState((EmptyViewState) object, fieldId);
            case 2 :
                return onChangeFilterViewState((SearchProductFilterBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSummaryViewState(SearchProductSummaryBinding SummaryViewState, int fieldId) {
        // Only a whole-object change, reported as _all, sets the bit. A change to a single
        // property returns false and leaves the flags alone.
        if (fieldId == kr.co.dralero.valrazo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEmptyViewState(EmptyViewState EmptyViewState, int fieldId) {
        if (fieldId == kr.co.dralero.valrazo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFilterViewState(SearchProductFilterBinding FilterViewState, int fieldId) {
        if (fieldId == kr.co.dralero.valrazo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The dirty bits are cleared but not read here. The pass only runs whatever the three
        // included bindings have pending, summary first and empty view last.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(summaryBinding);
        executeBindingsOn(filterBinding);
        executeBindingsOn(emptyViewBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): summaryViewState
        flag 1 (0x2L): emptyViewState
        flag 2 (0x4L): filterViewState
        flag 3 (0x8L): null
    flag mapping end*/
}
