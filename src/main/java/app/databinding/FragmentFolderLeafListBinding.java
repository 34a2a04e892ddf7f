/*
 * Binds the folder leaf list layout, whose root includes layout_delete_button_container as a
 * nested binding held in content. The outer binding has no variables of its own. Its work is to
 * keep the nested binding in step by passing invalidation, pending-state checks, the lifecycle
 * owner and each binding pass down to content.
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
 * Binds layout/fragment_folder_leaf_list (res/layout/fragment_folder_leaf_list.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentFolderLeafListBinding extends app.databinding.ContentListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layout is a child of the root (include index 0) and fills slot 2 of the
        // 7-slot array, so the id slots skip 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_delete_button_container"}, new int[] {2}, new int[] {LayoutIds.layout_delete_button_container});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.event_list_icon, 1);
        sViewsWithIds.put(ViewIds.not_event_layout, 3);
        sViewsWithIds.put(ViewIds.list_view, 4);
        sViewsWithIds.put(ViewIds.not_event_text, 5);
        sViewsWithIds.put(ViewIds.not_event_text2, 6);
    }

    private long mDirtyFlags = -1;

    public FragmentFolderLeafListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentFolderLeafListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (app.databinding.LayoutDeleteButtonContainerBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ListView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]);
        // Registering content as a contained binding links it to this one, so its rebind requests
        // are routed through this binding instead of being scheduled on their own.
        setContainedBinding(this.content);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The nested binding is invalidated too, so a full refresh reaches the delete button
        // layout.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in content counts as pending here, even when this binding's own flag is
        // clear.
        if (content.hasPendingBindings()) {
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
        // Forwarding the owner gives content the same lifecycle for any LiveData it observes.
        content.setLifecycleOwner(lifecycleOwner);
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
        // executeBindingsOn runs content's pass as part of this one, so both update in the same
        // pass.
        executeBindingsOn(content);
    }
}
