/*
 * Binds one material row. Its name text toggles a details list, and that list is shown only while
 * the row is expanded. Three variables feed it: the material, the expanded flag and the click
 * listener. Each setter stores its value, sets dirty bit 1, notifies the change and requests a
 * rebind. executeBindings then reads the flags and clears them under the lock, and rewrites the
 * name, the listener and the list visibility together. The two recycler views come from the id
 * table, and the name text comes from an untagged slot.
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
 * Binds layout/item_functional_material (res/layout/item_functional_material.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemFunctionalMaterialBinding extends app.databinding.FunctionalMaterialItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the two recycler views have ids. The name text fills slot 3 through its binding tag
     * instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.ingredient_recycler_view, 1);
        sViewsWithIds.put(ViewIds.detail_recycler_view, 2);
    }

    private long mDirtyFlags = -1;
    /**
     * Name text that has no id. The constructor takes it from slot 3, clears its tag, and
     * executeBindings sets its text and click listener.
     */
    private final android.widget.TextView mboundView3;

    public ItemFunctionalMaterialBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemFunctionalMaterialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView3.setTag(null);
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
        // Dispatches on the generated BR id. A value of the wrong type fails its cast with
        // ClassCastException, and an unknown id returns false without touching state.
        if (BR.material == variableId) {
            setMaterial((app.model.Material) variable);
        } else if (BR.expanded == variableId) {
            setExpanded((java.lang.Boolean) variable);
        } else if (BR.toggleClickListener == variableId) {
            setToggleClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setMaterial(@Nullable app.model.Material material) {
        this.material = material;
        synchronized (this) {
            // All three setters share bit 1, so any one change rewrites all three targets in the
            // next pass.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.material);
        super.requestRebind();
    }

    @Override
    public void setExpanded(@Nullable java.lang.Boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }

    @Override
    public void setToggleClickListener(@Nullable View.OnClickListener toggleClickListener) {
        this.toggleClickListener = toggleClickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.toggleClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs during the view
        // updates then sets a fresh bit and gets another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The material's name toggles its details, shown while expanded.
            mboundView3.setText(material != null ? material.getName() : null);
            mboundView3.setOnClickListener(toggleClickListener);
            // Boolean.TRUE.equals treats null like false. TRUE gives VISIBLE, while false or null
            // gives GONE.
            detailRecyclerView.setVisibility(Boolean.TRUE.equals(expanded) ? View.VISIBLE : View.GONE);
        }
    }
}
