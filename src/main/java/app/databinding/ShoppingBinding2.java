/*
 * Ties the shopping screen's seven id-tagged views to its base binding class: toolbar, app bar,
 * category filter, two ComposeViews, goods list and scroll button. mapBindings fills an eight-slot
 * array from sViewsWithIds, and the private constructor casts slots 1 to 7 in order into the
 * parent constructor. The only state is a dirty flag that is set by invalidateAll and cleared by
 * executeBindings, because no variables exist.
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
 * Binds layout/activity_shopping (res/layout/activity_shopping.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ShoppingBinding2 extends databinding.ShoppingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar_wrapper, 1);
        sViewsWithIds.put(ViewIds.appbar_category_sort, 2);
        sViewsWithIds.put(ViewIds.promotion_stamp_container, 3);
        // compose (slot 4) and compose_shadow (slot 6) are both ComposeViews. Swapping their slots
        // would still cast cleanly but hand the wrong view to each parent field, so order here
        // must follow the constructor.
        sViewsWithIds.put(ViewIds.compose, 4);
        sViewsWithIds.put(ViewIds.goods_view, 5);
        sViewsWithIds.put(ViewIds.compose_shadow, 6);
        sViewsWithIds.put(ViewIds.scroll_button, 7);
    }

    private long mDirtyFlags = -1;

    public ShoppingBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is slot 0 plus the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ShoppingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[1]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (kr.co.dralero.valrazo.presentation.view.CategoryFilterView) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[6]
            , (android.widget.ImageView) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one bit, so hasPendingBindings stays true until executeBindings runs.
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
        // The pass only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
