/*
 * Binds the favorite-brand screen: a toolbar wrapper, a title, a search button, a RecyclerView and
 * an included delete-button bar, editBar. The static tables put the four ids in slots 1 to 4 and
 * the include in slot 5. The constructor registers editBar as a contained binding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to editBar, so the
 * outer binding has no values of its own and its rebind only clears its flag and flushes the bar.
 */
package databinding;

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
 * Binds layout/activity_favorite_brand (res/layout/activity_favorite_brand.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FavoriteBrandBinding extends databinding.ActivityFavoriteBrandBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits under the root at index 0 and fills slot 5 with the
        // layout_delete_button_container binding.
        sIncludes.setIncludes(0, new String[] {"layout_delete_button_container"}, new int[] {5}, new int[] {LayoutIds.layout_delete_button_container});
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 4, leaving slot 5 for the include, which makes 6 slots in total with
        // slot 0.
        sViewsWithIds.put(ViewIds.toolbar_wrapper, 1);
        sViewsWithIds.put(ViewIds.title_text, 2);
        sViewsWithIds.put(ViewIds.search_button, 3);
        sViewsWithIds.put(ViewIds.recycler_view, 4);
    }

    private long mDirtyFlags = -1;

    public FavoriteBrandBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FavoriteBrandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (app.databinding.LayoutDeleteButtonContainerBinding) bindings[5]);
        // Without this call editBar would not be tied to this binding's rebind and lifecycle
        // handling.
        setContainedBinding(this.editBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The included bar is invalidated as well, so a full refresh redraws it too.
        editBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the bar still counts as pending for the whole screen.
        if (editBar.hasPendingBindings()) {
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
        // The bar observes LiveData with the same owner as the screen.
        editBar.setLifecycleOwner(lifecycleOwner);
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
        // Flushes the bar's own bindings after this layout's flag is cleared, and runs even though
        // this layout has nothing to set.
        executeBindingsOn(editBar);
    }
}
