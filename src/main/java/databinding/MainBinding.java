/*
 * Binds the main activity layout, mapping a fragment container, a ComposeView used as the bottom
 * navigation and a tooltip frame into the base binding, with no variables. Construction marks the
 * binding dirty, and executeBindings only clears the flag, so these views are set up by the code
 * that holds the binding.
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
 * Binds layout/activity_main (res/layout/activity_main.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class MainBinding extends databinding.ActivityMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The fragment container, bottom navigation and tooltip box take slots 1 to 3, in the
        // order the constructor casts them.
        sViewsWithIds.put(ViewIds.main_fragment_container, 1);
        sViewsWithIds.put(ViewIds.bottom_navigation, 2);
        sViewsWithIds.put(ViewIds.tooltip_box, 3);
    }

    private long mDirtyFlags = -1;

    public MainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 4 covers the root plus three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bottom navigation slot is cast to a ComposeView, so the layout must declare that
        // view type for this id.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (kr.co.valrazo.designsystem.component.tooltip.HDSTooltipFrameLayout) bindings[3]);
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
        // No variable ids exist for this layout, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; no view is changed here.
            mDirtyFlags = 0;
        }
    }
}
