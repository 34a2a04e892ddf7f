/*
 * Binds a favorite brand row made of a check box found by id and an included item_brand layout
 * with its own binding. The outer binding has no variables. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding and then on the included brand
 * binding, so a refresh of the row also refreshes the brand content.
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
 * Binds layout/item_favorite_brand (res/layout/item_favorite_brand.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemFavoriteBrandBinding extends databinding.BrandItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The included layout is registered on the root (slot 0) and lands at index 2 of the
        // 3-slot array, where the constructor casts it to BrandItemBinding.
        sIncludes.setIncludes(0, new String[] {"item_brand"}, new int[] {2}, new int[] {LayoutIds.item_brand});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.check_box, 1);
    }

    private long mDirtyFlags = -1;

    public ItemFavoriteBrandBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemFavoriteBrandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (app.databinding.BrandItemBinding) bindings[2]);
        // Links the brand binding to this one, so its rebind requests go through this parent.
        setContainedBinding(this.brandContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        brandContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only inside the brand content still counts as pending for the whole
        // row.
        if (brandContent.hasPendingBindings()) {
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
        // Forwarding the owner means both levels observe data and defer rebinds under the same
        // lifecycle.
        brandContent.setLifecycleOwner(lifecycleOwner);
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
        // Runs the brand binding's pending work after this level's flag has been cleared.
        executeBindingsOn(brandContent);
    }
}
