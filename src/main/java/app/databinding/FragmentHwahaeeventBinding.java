/*
 * Binds the event list screen: a category tab strip, a pull-to-refresh layout around the event
 * list, a scroll-to-top button and a guideline. Its one variable, categoryVisible, decides whether
 * the tab strip is shown. Setting it marks the binding dirty and requests a rebind, and each
 * rebind reapplies the visibility.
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
 * Binds layout/fragment_hwahaeevent (res/layout/fragment_hwahaeevent.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentHwahaeeventBinding extends app.databinding.EventFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.event_category_tab, 1);
        sViewsWithIds.put(ViewIds.swipe_refresh_layout, 2);
        sViewsWithIds.put(ViewIds.event_recycler_view, 3);
        sViewsWithIds.put(ViewIds.my_good_back_button, 4);
        // Slots 1 to 5 match the constructor's casts in order, with the root in slot 0, so six
        // entries are mapped.
        sViewsWithIds.put(ViewIds.my_good_guideline, 5);
    }

    private long mDirtyFlags = -1;

    public FragmentHwahaeeventBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentHwahaeeventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (kr.co.dralero.valrazo.presentation.event.view.ScrollTopButton) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]);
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
        if (BR.categoryVisible == variableId) {
            // A value that is not a Boolean fails on this cast; null is accepted and later read as
            // false.
            setCategoryVisible((java.lang.Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setCategoryVisible(@Nullable java.lang.Boolean categoryVisible) {
        this.mCategoryVisible = categoryVisible;
        synchronized (this) {
            // invalidateAll uses the same bit, so a full invalidation also reapplies the tab
            // visibility.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.categoryVisible);
        super.requestRebind();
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
        // the category tabs show only while the screen asks for them (argument event_category_visible)
        eventCategoryTab.setVisibility(ViewDataBinding.safeUnbox(mCategoryVisible) ? View.VISIBLE : View.GONE);
    }
}
