/*
 * Concrete binding for the activity_my_review layout. The static table maps ten view ids to slots
 * 1 to 10 of the array that mapBindings fills, and the private constructor casts each slot to the
 * type the parent constructor expects. No variables are bound, so setVariable refuses every id and
 * executeBindings only clears the dirty flag that invalidateAll sets. The constructor ends with
 * setRootTag and then invalidateAll, which schedules one pass through executeBindings.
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
 * Binds layout/activity_my_review (res/layout/activity_my_review.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class MyReviewBinding extends app.databinding.ContentListActivityBinding {

    /**
     * No layouts are included, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is an index into the bindings array; the array size of 11 passed to
        // mapBindings is one more than the highest index, 10, so every index fits.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.compose_view, 1);
        sViewsWithIds.put(ViewIds.empty_goup, 2);
        sViewsWithIds.put(ViewIds.empty_image_view, 3);
        sViewsWithIds.put(ViewIds.empty_text_view, 4);
        sViewsWithIds.put(ViewIds.help_image_view, 5);
        sViewsWithIds.put(ViewIds.recycler_view, 6);
        sViewsWithIds.put(ViewIds.refresh_layout, 7);
        sViewsWithIds.put(ViewIds.floating_button, 8);
        sViewsWithIds.put(ViewIds.toolbar, 9);
        sViewsWithIds.put(ViewIds.help_text_view, 10);
    }

    /**
     * -1 sets every bit, so the binding counts as dirty from the start; invalidateAll then narrows
     * the flag to bit 1.
     */
    private long mDirtyFlags = -1;

    public MyReviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot index must match the one registered in sViewsWithIds for the same view, or a cast
     * fails or a view lands in the wrong field.
     */
    private MyReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[9]
            , (android.widget.TextView) bindings[10]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is used, because there is a single pass with nothing to tell apart.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use, so
            // a concurrent reset is not missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller the id is not a variable of this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views; clearing the flag makes hasPendingBindings
            // report false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
