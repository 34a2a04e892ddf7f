/*
 * Binds the expected-price row of the maximum-benefit list. The info button and title are found by
 * id and passed to the parent, while a third text view is bound to the view model's benefit.
 * setViewModel stores the model, raises the shared dirty bit and schedules a pass. executeBindings
 * then reads the benefit state once and writes its applied price through the format_price
 * resource.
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
 * Binds layout/item_goods_maximum_benefit_price (res/layout/item_goods_maximum_benefit_price.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemGoodsMaximumBenefitPriceBinding extends app.databinding.GoodsMaximumBenefitTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.info_button, 1);
        // These ids fill slots 1 and 2, which the constructor casts to ImageView and TextView;
        // slot 3, the bound price view, is found without an id entry.
        sViewsWithIds.put(ViewIds.text_title, 2);
    }

    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView3;

    public ItemGoodsMaximumBenefitPriceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the indices 1 to 3 that the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemGoodsMaximumBenefitPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        this.mboundView3 = (android.widget.TextView) bindings[3];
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
        if (BR.viewModel == variableId) {
            // The value must be a MaximumBenefitViewModel or null; anything else fails the cast.
            setViewModel((kr.co.dralero.valrazo.presentation.productdetail.viewmodel.MaximumBenefitViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.productdetail.viewmodel.MaximumBenefitViewModel viewModel) {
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
        // Views are written only when the flag was set; a pass with a clear flag leaves the price
        // text as it was.
        if (dirtyFlags != 0) {
            // The expected benefit price: the goods' price after every benefit (the row is rebuilt per benefit).
            app.model.GoodsMaximumBenefit benefit = mViewModel != null ? mViewModel.getBenefitState().getValue() : null;
            // The benefit state is read once per pass and nothing here observes it, so a newer
            // value shows only after setViewModel or invalidateAll triggers another pass; with no
            // view model or no benefit yet, the price text is set to null.
            mboundView3.setText(benefit != null ? mboundView3.getResources().getString(app.res.StringRes.format_price,
                benefit.getAppliedPrice()) : null);
        }
    }
}
