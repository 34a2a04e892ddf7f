/*
 * Binds an expandable benefit row that holds a MaximumBenefitViewModel but writes nothing to its
 * views. setVariable accepts only BR.viewModel, and setViewModel stores the reference in the
 * parent's field, raises the dirty bit, notifies listeners and schedules a rebind. The pass that
 * follows just clears the bit.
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
 * Binds layout/item_goods_maximum_benefit_expandable (res/layout/item_goods_maximum_benefit_expandable.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemGoodsMaximumBenefitExpandableBinding extends app.databinding.GoodsMaximumBenefitExpandBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public ItemGoodsMaximumBenefitExpandableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One array slot and an empty id map mean this binding holds no child view references of
        // its own.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemGoodsMaximumBenefitExpandableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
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
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.productdetail.viewmodel.MaximumBenefitViewModel) variable);
        } else {
            // Any other id is rejected, and no state changes.
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.productdetail.viewmodel.MaximumBenefitViewModel viewModel) {
        // Stores the reference as given, null included, before raising the bit, so a pass
        // triggered by this call sees the new value.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observable field change ever marks this binding dirty; only the
        // setter and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
