/*
 * Concrete binding for the sample goods list screen. A static table maps view ids and two included
 * loading layouts to slots in a 13-entry array, and the private constructor passes those slots to
 * the superclass in fixed order. Three Boolean variables (extra type, list loading, grid loading)
 * are stored by setters that mark the binding dirty and request a rebind. executeBindings then
 * turns them into visibility on the two loading layouts, the grouped compose view and the goods
 * RecyclerView. Invalidation, pending checks, lifecycle owner and execution are all forwarded to
 * the two included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/activity_sample_goods_list (res/layout/activity_sample_goods_list.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class SampleGoodsListBinding extends databinding.ActivitySampleGoodsRequestBinding {

    /**
     * Slot 0 (the root) includes two layouts, whose bindings mapBindings places at slots 8 and 9.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 is the total slot count: root at 0, ten id-mapped views at 1 to 7 and 10 to 12, and
        // the two includes at 8 and 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"layout_sample_goods_group_list_activity_loading", "layout_sample_goods_list_activity_loading"}, new int[] {8, 9}, new int[] {LayoutIds.layout_sample_goods_group_list_activity_loading, LayoutIds.layout_sample_goods_list_activity_loading});
        sViewsWithIds = new SparseIntArray();
        // Each value is the array index the view lands at. It must match the index the private
        // constructor casts for that field, or the cast fails or the wrong view is bound.
        sViewsWithIds.put(ViewIds.app_bar, 1);
        sViewsWithIds.put(ViewIds.btn_scroll_to_top, 2);
        sViewsWithIds.put(ViewIds.compose_empty_state, 3);
        sViewsWithIds.put(ViewIds.compose_sample_group, 4);
        sViewsWithIds.put(ViewIds.compose_toolbar, 5);
        sViewsWithIds.put(ViewIds.gr_empty_view, 6);
        sViewsWithIds.put(ViewIds.guideline_end, 7);
        sViewsWithIds.put(ViewIds.rv_banner, 10);
        sViewsWithIds.put(ViewIds.rv_sample_goods, 11);
        sViewsWithIds.put(ViewIds.tab_sample_goods, 12);
    }

    /**
     * Starts at -1 (all bits set), so the binding counts as pending before the constructor's
     * invalidateAll. After that only bit 1 is used, so any variable change reruns the whole
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public SampleGoodsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root's views into the 13-slot array first, then delegates to the private
        // constructor that unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private SampleGoodsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (androidx.compose.ui.platform.ComposeView) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (databinding.SampleGoodsGroupActivityLoadingBinding) bindings[8]
            , (databinding.SampleGoodsActivityLoadingBinding) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[12]);
        // Links each included binding to this one, so a rebind requested by either child is routed
        // through this binding.
        setContainedBinding(this.layoutGridLoading);
        setContainedBinding(this.layoutLoading);
        // Stores this binding on the root view so DataBindingUtil can look it up from the view
        // later.
        setRootTag(root);
        // Must run after the superclass has set the fields, since invalidateAll calls into
        // layoutGridLoading and layoutLoading.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Children are invalidated too, so a full rebind also refreshes the included layouts.
        layoutGridLoading.invalidateAll();
        layoutLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flag is checked under the lock, the children outside it; the result is true if
        // any of the three has work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutGridLoading.hasPendingBindings()) {
            return true;
        }
        if (layoutLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false so the caller can tell the variable is not in this layout. A
        // value of the wrong class fails at the cast. Example: setVariable(BR.isLoading,
        // Boolean.TRUE) reaches setIsLoading and returns true.
        if (BR.isExtraType == variableId) {
            setIsExtraType((java.lang.Boolean) variable);
        } else if (BR.isGridLoading == variableId) {
            setIsGridLoading((java.lang.Boolean) variable);
        } else if (BR.isLoading == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setIsExtraType(@Nullable java.lang.Boolean isExtraType) {
        this.mIsExtraType = isExtraType;
        synchronized (this) {
            // OR-ing the single bit means several setter calls before the next pass collapse into
            // one executeBindings.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isExtraType);
        // Schedules executeBindings instead of running it inline, so views change after this call
        // returns.
        super.requestRebind();
    }

    @Override
    public void setIsGridLoading(@Nullable java.lang.Boolean isGridLoading) {
        this.mIsGridLoading = isGridLoading;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isGridLoading);
        super.requestRebind();
    }

    @Override
    public void setIsLoading(@Nullable java.lang.Boolean isLoading) {
        this.mIsLoading = isLoading;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Giving the children the same owner keeps their lifecycle-aware updates in step with this
        // binding.
        layoutGridLoading.setLifecycleOwner(lifecycleOwner);
        layoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are passed to super, so no observable is tracked and every change
        // reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the variables are read, so a setter that runs during this
            // method sets a fresh bit and gets another pass.
            mDirtyFlags = 0;
        }
        // The layout's visibility expressions: each loading layout shows while its flag is set, and
        // an extra-type tab shows the grouped list in place of the goods list.
        boolean extraType = androidx.databinding.ViewDataBinding.safeUnbox(mIsExtraType);
        // safeUnbox turns null into false, so a never-set flag hides its loading layout and the
        // grouped view and shows the goods list. Example: isExtraType TRUE, isLoading null gives
        // composeSampleGroup VISIBLE, rvSampleGoods GONE and layoutLoading's root GONE.
        layoutLoading.getRoot().setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(mIsLoading) ? View.VISIBLE : View.GONE);
        layoutGridLoading.getRoot().setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(mIsGridLoading) ? View.VISIBLE : View.GONE);
        composeSampleGroup.setVisibility(extraType ? View.VISIBLE : View.GONE);
        rvSampleGoods.setVisibility(extraType ? View.GONE : View.VISIBLE);
        // Runs the children's pending bindings within this pass, so the included layouts update
        // together with this screen.
        executeBindingsOn(layoutGridLoading);
        executeBindingsOn(layoutLoading);
    }
}
