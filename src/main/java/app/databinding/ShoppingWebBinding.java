/*
 * Binds a shopping page layout whose root is a FrameLayout holding a toolbar wrapper, a web view,
 * a loading ProgressBar and a Compose view for a bottom gradient, all passed to the superclass.
 * Without variables, the dirty flag is only bookkeeping: the constructor marks it pending through
 * invalidateAll, and executeBindings clears it without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView;

public class ShoppingWebBinding extends ActivityShoppingWebBaseBinding {

    //region Class Variables
    public static final SparseIntArray sViewsWithIds;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long mDirtyFlags;
    //endregion

    //region Instance Variables
    public final FrameLayout mRootLayout;
    //endregion

    //region Lifecycle
    static {
        sViewsWithIds = new SparseIntArray();
        sIncludes = null;
        // Slots 1 to 4 come from these ids; slot 0 is the root cast in the constructor.
        sViewsWithIds.put(ViewIds.toolbar_wrapper, 1);
        sViewsWithIds.put(ViewIds.shopping_web_view, 2);
        sViewsWithIds.put(ViewIds.loading_progress, 3);
        sViewsWithIds.put(ViewIds.bottom_gradient_compose_view, 4);
    }

    public ShoppingWebBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: the root plus the four id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    public ShoppingWebBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in reverse order to match the superclass parameters: ComposeView 4,
        // ProgressBar 3, web view 2, toolbar 1.
        super(bindingComponent, view, 0, (ComposeView) bindings[4], (ProgressBar) bindings[3],
                (ValraZoWebView) bindings[2], (CustomToolbarWrapper) bindings[1]);
        mDirtyFlags = -1;
        mRootLayout = (FrameLayout) bindings[0];
        mRootLayout.setTag(null);

        setRootTag(view);
        // Overwrites the initial -1 with 1 and schedules the first rebind, so hasPendingBindings
        // reads true until executeBindings clears it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    //endregion

    //region Bindings
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    //endregion
}
