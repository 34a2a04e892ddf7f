/*
 * Binds a deal-event layout whose root ConstraintLayout holds six views found by id. The views are
 * handed to the superclass constructor in its own parameter order, which differs from slot order.
 * The layout has no variables or observed fields. The one dirty bit is raised by invalidateAll and
 * cleared by executeBindings, and no view is changed by binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DealEventBinding extends ShoppingDealEventBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root is slot 0, so the six ids fill slots 1 to 6 and mapBindings needs an array of 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ViewIds.compose_view, 1);
        sViewsWithIds.put(app.res.ViewIds.srl_deal_event, 2);
        sViewsWithIds.put(app.res.ViewIds.wv_deal_event, 3);
        sViewsWithIds.put(app.res.ViewIds.gl_bottom, 4);
        sViewsWithIds.put(app.res.ViewIds.btn_scroll_top, 5);
        sViewsWithIds.put(app.res.ViewIds.btn_share, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public DealEventBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DealEventBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order: slots 5 and 6
        // come first, then 1, 4, 2 and 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (kr.co.dralero.valrazo.presentation.view.ValraZoWebView) bindings[3]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared once it is mapped, then setRootTag marks the root with
        // this binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 in place of the all-ones starting value and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to evaluate, so executeBindings only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
