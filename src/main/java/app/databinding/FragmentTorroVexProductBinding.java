/*
 * Binds the product list screen of the pouch section and drives its loading indicator. A static
 * table maps seven view ids to slots 1 to 7. The progress bar has no id and is found in slot 8 by
 * its binding tag, so mapBindings fills nine slots. setNowLoading stores a Boolean, raises the
 * dirty bit and schedules a rebind. executeBindings then shows or hides the progress bar from that
 * value. No observable fields are watched, so the indicator changes only through setNowLoading or
 * invalidateAll.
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
 * Binds layout/fragment_in_my_pouch_product (res/layout/fragment_in_my_pouch_product.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentTorroVexProductBinding extends app.databinding.TorroVexProductBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.swipe_refresh_layout, 1);
        sViewsWithIds.put(ViewIds.nested_scroll_view, 2);
        sViewsWithIds.put(ViewIds.tl_category, 3);
        sViewsWithIds.put(ViewIds.description_recycler_view_pouch_filter, 4);
        sViewsWithIds.put(ViewIds.linear_layout_peer_archive_filter, 5);
        sViewsWithIds.put(ViewIds.recycler_view_makeup_product, 6);
        sViewsWithIds.put(ViewIds.button_scroll_top, 7);
    }

    private long mDirtyFlags = -1;
    /**
     * The loading indicator; it is held here rather than passed to the superclass, and only
     * executeBindings touches it.
     */
    private final android.widget.ProgressBar mboundView8;

    public FragmentTorroVexProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root in 0, the seven mapped views in 1 to 7, and the progress bar in 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentTorroVexProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[7]);
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        // The tag only served the lookup in mapBindings, so it is cleared once the view is held.
        this.mboundView8.setTag(null);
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
        // Any id other than BR.nowLoading returns false; a non-Boolean value for nowLoading throws
        // ClassCastException at the cast.
        if (BR.nowLoading == variableId) {
            setNowLoading((java.lang.Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setNowLoading(@Nullable java.lang.Boolean nowLoading) {
        // Written before the flag so the scheduled pass sees the new value.
        this.mNowLoading = nowLoading;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.nowLoading);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on any dirty bit, which includes the first pass after the constructor's
        // invalidateAll, so the indicator starts hidden when nowLoading was never set.
        if (dirtyFlags != 0) {
            // The loading indicator while the products load.
            mboundView8.setVisibility(Boolean.TRUE.equals(mNowLoading) ? View.VISIBLE : View.GONE);
        }
    }
}
