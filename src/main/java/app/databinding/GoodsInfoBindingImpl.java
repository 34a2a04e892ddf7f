/*
 * Concrete goods_info binding that renders the secondary badges. executeBindings reads viewState,
 * observes its itemsState LiveData in local slot 0, and takes the SaleGoods held there. It then
 * passes that item's secondary badges, with maxBadgeCount, to SaleBadgeViews.renderBadges. When
 * the LiveData changes, onFieldChange sets bit 0x1 and the library schedules another pass, which
 * re-reads the value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.res.ViewIds;
import app.ui.listener.SaleGoods;
import app.ui.listener.ViewStateHolder;
import kr.co.dralero.valrazo.presentation.util.SaleBadgeViews;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/goods_info (res/layout/goods_info.xml): the views are found by id; the secondary badge row shows the
 * secondary badges of the goods in viewState.itemsState, at most maxBadgeCount of them (GoodsInfoView writes the price
 * and name texts itself). Bit 0x1 is viewState.itemsState, 0x2 full invalidation.
 */
public class GoodsInfoBindingImpl extends app.databinding.GoodsInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 match the casts passed to the superclass; slot 0 stays for the root.
        sViewsWithIds.put(ViewIds.tv_goods_price, 1);
        sViewsWithIds.put(ViewIds.tv_name_and_subtitle, 2);
        sViewsWithIds.put(ViewIds.fl_secondary_badges, 3);
    }

    private long mDirtyFlags = -1;

    public GoodsInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GoodsInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the observed itemsState LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.flexbox.FlexboxLayout) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 stands for a full refresh, and onFieldChange uses 0x1. executeBindings does not
            // test either bit, so any non-zero value leads to the same full pass.
            mDirtyFlags = 0x2L;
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
        // No variables are set through here; viewState and maxBadgeCount are plain fields written
        // directly.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with BR._all counts. Returning true tells ViewDataBinding to request a
        // rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewStateHolder viewState = this.viewState;
        LiveData viewStateItemsState = viewState != null ? viewState.getItemsState() : null;
        // Registers the LiveData, or drops an earlier registration when this is null, so updates
        // to the current itemsState come back through onFieldChange. Observing needs a lifecycle
        // owner on the binding.
        updateLiveDataRegistration(0, viewStateItemsState);
        // Example: a null viewState gives no LiveData, no item and a null badge list, and
        // renderBadges still runs with that null list.
        SaleGoods item = viewStateItemsState != null ? (SaleGoods) viewStateItemsState.getValue() : null;
        List secondaryBadges = item != null ? item.getSecondaryBadges() : null;
        SaleBadgeViews.renderBadges(this.flSecondaryBadges, secondaryBadges, null, this.maxBadgeCount);
    }
}
