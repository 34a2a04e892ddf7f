/*
 * Wraps the main tab layout, mapping the app bar, tab layout, divider and view pager by id and
 * passing them, cast to their widget types, to the parent binding. With no variables declared, the
 * binding has nothing to copy, and a pass just clears the dirty bit that invalidateAll raised.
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
 * Binds layout/item_award_detail_main_tab (res/layout/item_award_detail_main_tab.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemAwardDetailMainTabBinding extends app.databinding.AwardDetailMainTabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id goes to its slot in the array mapBindings returns; slots 1 to 4 match the
        // constructor's casts.
        sViewsWithIds.put(ViewIds.app_bar, 1);
        sViewsWithIds.put(ViewIds.tab_layout, 2);
        sViewsWithIds.put(ViewIds.tab_divider, 3);
        sViewsWithIds.put(ViewIds.view_pager, 4);
    }

    private long mDirtyFlags = -1;

    public ItemAwardDetailMainTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 covers slot 0 and the four mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemAwardDetailMainTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view found under one of these ids but of another type would fail the cast here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]);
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
        // Every id is refused because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the bit so hasPendingBindings turns false; no view is touched.
            mDirtyFlags = 0;
        }
    }
}
