/*
 * Wires the gallery layout to its base binding. A toolbar wrapper, a grid and a compose host are
 * found by id, placed in slots 1 to 3 and handed to the superclass in that order. The binding
 * holds no variables; its only state is the dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/activity_gallery (res/layout/activity_gallery.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class GalleryBinding extends databinding.ActivityGalleryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar_wrapper, 1);
        sViewsWithIds.put(ViewIds.gv_gallery, 2);
        sViewsWithIds.put(ViewIds.compose_snack_bar, 3);
    }

    private long mDirtyFlags = -1;

    public GalleryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is one more than the highest slot in the id table, which leaves room for the root at
        // slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GalleryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[1]
            , (android.widget.GridView) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]);
        // Tags the root with this binding, so DataBindingUtil.getBinding on the root view can find
        // it later.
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
        // Returns false for every id, so a generic variable set has no effect and the caller can
        // tell it was not taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Uses the same lock as invalidateAll and hasPendingBindings, so another thread never sees
        // the 64-bit flag half written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
