/*
 * Binds one coupon-section row that shows no bound values and only reacts to clicks. The two view
 * models arrive through setVariable or their setters, and each setter stores the reference, raises
 * the shared dirty bit and schedules a rebind. Each binding pass clears the bit and puts a fresh
 * click listener on the root, holding the view models current at that moment. The listener reads
 * the product detail only when tapped and hands its goods to the selected-goods view model.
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
 * Binds layout/item_goods_maximum_benefit_coupon (res/layout/item_goods_maximum_benefit_coupon.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings sets only the row's click (the coupon list of the loaded goods).
 */
public class ItemGoodsMaximumBenefitCouponBinding extends app.databinding.GoodsBenefitCouponSectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public ItemGoodsMaximumBenefitCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One array slot and an empty id map mean the row exposes no child views of its own.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemGoodsMaximumBenefitCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        if (BR.productDetailViewModel == variableId) {
            // A value of any other type under this id fails the cast with ClassCastException; null
            // is accepted, and a click then does nothing.
            setProductDetailViewModel((kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel) variable);
        } else if (BR.selectedGoodsViewModel == variableId) {
            setSelectedGoodsViewModel((kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SelectedGoodsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setProductDetailViewModel(@Nullable kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel productDetailViewModel) {
        this.mProductDetailViewModel = productDetailViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.productDetailViewModel);
        super.requestRebind();
    }

    @Override
    public void setSelectedGoodsViewModel(@Nullable kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SelectedGoodsViewModel selectedGoodsViewModel) {
        this.mSelectedGoodsViewModel = selectedGoodsViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.selectedGoodsViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is not tested here, so every pass replaces the root's listener, whichever
        // variable changed.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Copying the fields into final locals lets the lambda capture them; a later setter call
        // does not reach this listener until the next pass installs a new one.
        final kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel productDetailViewModel = mProductDetailViewModel;
        final kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SelectedGoodsViewModel selectedGoodsViewModel = mSelectedGoodsViewModel;
        // The row's click: the loaded product's goods is selected, which opens its coupon list (nothing before the goods loaded).
        getRoot().setOnClickListener(v -> {
            // The LiveData value is read at click time, not bind time, so a detail that loads
            // after binding is still used; a click selects nothing while either view model, the
            // detail or its goods is null.
            app.model.ProductDetail detail = productDetailViewModel != null ? productDetailViewModel.getProductDetail().getValue() : null;
            if (selectedGoodsViewModel != null && detail != null && detail.getGoods() != null) {
                selectedGoodsViewModel.selectGoods(detail.getGoods());
            }
        });
    }
}
