/*
 * Fills an item row's two text views, textWhite and textBlack, with the same description taken
 * from a PigmentCategory view model. setViewModel, or setVariable with BR.viewModel, stores the
 * model, marks the single dirty bit and schedules a rebind. executeBindings later reads and clears
 * that bit and writes both texts. The dirty flag is the only state the setter and the binding pass
 * share, and it is guarded by the instance lock.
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
 * Binds layout/item_pigment_category_filter (res/layout/item_pigment_category_filter.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemPigmentCategoryFilterBinding2 extends app.databinding.ItemPigmentCategoryFilterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the array mapBindings returns, with slot 0 kept for the root.
        // So text_white lands at 1 and text_black at 2, matching the casts in the constructor.
        sViewsWithIds.put(ViewIds.text_white, 1);
        sViewsWithIds.put(ViewIds.text_black, 2);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to bit 1, the only bit
     * used here, so a first pass always runs.
     */
    private long mDirtyFlags = -1;

    public ItemPigmentCategoryFilterBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemPigmentCategoryFilterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]);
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
            setViewModel((kr.co.dralero.valrazo.presentation.pigment.model.PigmentCategory) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.pigment.model.PigmentCategory viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // A null view model gives both views a null text, which TextView shows as empty.
            this.textWhite.setText(mViewModel != null ? mViewModel.getDescription() : null);
            this.textBlack.setText(mViewModel != null ? mViewModel.getDescription() : null);
        }
    }
}
