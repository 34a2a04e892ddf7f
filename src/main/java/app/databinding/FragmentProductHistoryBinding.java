/*
 * Binds the product history layout, which contains an included delete-button layout with its own
 * data binding. The include is declared on the root view and lands in slot 2, between the compose
 * view in slot 1 and the empty and list views in slots 3 and 4. The constructor registers the
 * child binding as contained. Invalidation, pending checks, lifecycle owner and rebind passes are
 * all forwarded to it, so the child stays in step even though this binding sets no variables.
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
 * Binds layout/fragment_product_history (res/layout/fragment_product_history.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentProductHistoryBinding extends databinding.ProductHistoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 5 matches the slot count; setIncludes(0, ...) places the include under the view
        // in slot 0, the root, and binds it into slot 2 using the listed layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"layout_delete_button_container"}, new int[] {2}, new int[] {LayoutIds.layout_delete_button_container});
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is skipped here because the include already occupies it.
        sViewsWithIds.put(ViewIds.compose_view, 1);
        sViewsWithIds.put(ViewIds.empty_view, 3);
        sViewsWithIds.put(ViewIds.list_view, 4);
    }

    private long mDirtyFlags = -1;

    public FragmentProductHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentProductHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (app.databinding.LayoutDeleteButtonContainerBinding) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ListView) bindings[4]);
        // Registering deleteBar as contained links it to this binding, so its rebind requests are
        // handled together with this one.
        setContainedBinding(this.deleteBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidating the child too makes the next pass rebind it fully, not just this binding's
        // flag.
        deleteBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, so a caller checking this binding covers the
        // included layout as well.
        if (deleteBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any lifecycle-aware observation in the included layout
        // follows this fragment's lifecycle.
        deleteBar.setLifecycleOwner(lifecycleOwner);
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
        // executeBindingsOn runs the child's pending bindings as part of this pass, even when this
        // binding's own flags were already zero.
        executeBindingsOn(deleteBar);
    }
}
