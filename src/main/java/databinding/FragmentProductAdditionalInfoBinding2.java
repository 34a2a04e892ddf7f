/*
 * Binds the product additional-info layout, which holds two included top-info rows and no
 * id-mapped views, and drives those rows from three variables. The setters store the view model,
 * award name and category description, mark the shared dirty flag and schedule a rebind. The pass
 * copies the award name and description into rankingAwardContainer, then runs both included
 * bindings. Invalidation, pending checks and the lifecycle owner all cascade from this binding to
 * the two rows, so the rows stay in step with it.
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
 * Binds layout/fragment_product_additional_info (res/layout/fragment_product_additional_info.xml).
 * The layout's binding expressions did not survive: executeBindings shows the first award's name
 * and category description in the award row (rankingAwardContainer).
 */
public class FragmentProductAdditionalInfoBinding2 extends databinding.ProductAdditionalInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Both includes sit in the root view at index 0 and land in slots 1 and 2, each inflated
        // from layout_product_detail_top_info_row. The array length of 3 passed to mapBindings
        // covers slot 0 and the two include slots.
        sIncludes.setIncludes(0, new String[] {"layout_product_detail_top_info_row", "layout_product_detail_top_info_row"}, new int[] {1, 2}, new int[] {LayoutIds.layout_product_detail_top_info_row, LayoutIds.layout_product_detail_top_info_row});
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public FragmentProductAdditionalInfoBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentProductAdditionalInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.databinding.TopInfoRowBinding) bindings[1]
            , (app.databinding.TopInfoRowBinding) bindings[2]);
        // Marking the rows as contained routes their own rebind requests through this binding, so
        // one pass updates the parent and the rows together.
        setContainedBinding(this.awardItem);
        setContainedBinding(this.rankingAwardContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // A full invalidation also invalidates both rows; otherwise they would keep stale values
        // after invalidateAll.
        awardItem.invalidateAll();
        rankingAwardContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding counts as pending while either row still has unapplied changes, even when
        // its own flag is clear.
        if (awardItem.hasPendingBindings()) {
            return true;
        }
        if (rankingAwardContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel) variable);
        } else if (BR.awardFullName == variableId) {
            setAwardFullName((java.lang.String) variable);
        } else if (BR.categoryDesc == variableId) {
            setCategoryDesc((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setAwardFullName(@Nullable java.lang.String awardFullName) {
        this.mAwardFullName = awardFullName;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.awardFullName);
        super.requestRebind();
    }

    @Override
    public void setCategoryDesc(@Nullable java.lang.String categoryDesc) {
        this.mCategoryDesc = categoryDesc;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.categoryDesc);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The rows get the same lifecycle owner, so any LiveData they observe follows this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        awardItem.setLifecycleOwner(lifecycleOwner);
        rankingAwardContainer.setLifecycleOwner(lifecycleOwner);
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
        // The first award (the fragment's variables) shows in the award row it hides without awards.
        rankingAwardContainer.setTitle(mAwardFullName);
        rankingAwardContainer.setDescription(mCategoryDesc);
        executeBindingsOn(awardItem);
        executeBindingsOn(rankingAwardContainer);
    }
}
