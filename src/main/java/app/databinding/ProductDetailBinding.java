/*
 * Fills a product price block from three observed view models. A loading LiveData toggles an
 * included loading layout and a divider. A StateFlow flag switches between a badge text and a deal
 * text. The product LiveData supplies the discount rate, price and secondary badges. Setting a
 * view model sets one dirty bit and requests a rebind; executeBindings then re-reads that view
 * model's observable, registers it under a local field id (1, 2 or 3) and reads its current value,
 * and later emissions return through onFieldChange, which sets the matching low bit (0x2, 0x4 or
 * 0x8) so the same block reruns.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import java.util.List;

import app.model.Goods;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;
import kr.co.dralero.valrazo.presentation.util.SaleBadgeViews;

public class ProductDetailBinding extends FragmentGoodsPriceInfoBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots in all; the include at slot 7 is attached under the root at slot 0 with
        // the given layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"item_goods_maximum_benefit_loading"},
            new int[] {7},
            new int[] {LayoutIds.item_goods_maximum_benefit_loading});
        // These ids fill slots 8 to 12; slots 1 to 6 have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tv_discount_price_unit, 8);
        sViewsWithIds.put(ViewIds.barrier_badge_start, 9);
        sViewsWithIds.put(ViewIds.barrier_coupon_top, 10);
        sViewsWithIds.put(ViewIds.ll_benefit_container, 11);
        sViewsWithIds.put(ViewIds.ll_benefit_coupon_container, 12);
    }
    /**
     * Starts at -1 and is replaced by 0x100 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    public final android.view.View dealDivider;

    public ProductDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ProductDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable field ids, 0 to 3, that onFieldChange dispatches
        // on.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (com.google.android.flexbox.FlexboxLayout) bindings[5]
            , (IncludedViewBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.flexBox.setTag(null);
        // Attaches the included binding to this one as its container.
        setContainedBinding(this.includedView);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.dealDivider = (android.view.View) bindings[6];
        this.dealDivider.setTag(null);
        this.textBadge.setTag(null);
        this.textDeal.setTag(null);
        this.textOriginal.setTag(null);
        this.textPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included layout counts too, so work is reported pending if either binding has
        // unapplied changes.
        if (includedView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, which is present in all three masks 0x112, 0x124 and 0x148, so every
            // block recomputes.
            mDirtyFlags = 256L;
        }
        // The included binding is invalidated as well, so its own views refresh when
        // executeBindingsOn runs at the end of the pass.
        includedView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 are the included binding, the loading LiveData, the target-product
        // StateFlow and the product LiveData. Each handler sets bit 2 to the power of its id; for
        // example, id 3 gives 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeDealBadge((IncludedViewBinding) object, fieldId);
            case 1 :
                return onChangeDealPrice((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeDealState((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeProductInfo((androidx.lifecycle.LiveData<app.model.ProductDetail>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes its LiveData with the same owner as this one.
        includedView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unhandled ids return false; a handled id returns true even when the value is null.
        if (BR.dealViewModel == variableId) {
            setDealViewModel((kr.co.dralero.valrazo.presentation.productdetail.viewmodel.MaximumBenefitViewModel) variable);
        }
        else if (BR.firstPurchaseDeal == variableId) {
            setFirstPurchaseDeal((kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel) variable);
        }
        else if (BR.priceViewModel == variableId) {
            setPriceViewModel((kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SelectedGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x40 lies in mask 0x148 only, so a new viewModel re-reads the product block and
            // nothing else.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setDealViewModel(@Nullable kr.co.dralero.valrazo.presentation.productdetail.viewmodel.MaximumBenefitViewModel dealViewModel) {
        this.mDealViewModel = dealViewModel;
        synchronized(this) {
            // 0x10 belongs to mask 0x112, the loading block.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.dealViewModel);
        super.requestRebind();
    }
    @Override
    public void setFirstPurchaseDeal(@Nullable kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealViewModel firstPurchaseDeal) {
        this.mFirstPurchaseDeal = firstPurchaseDeal;
        synchronized(this) {
            // 0x20 belongs to mask 0x124, the target-product block.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.firstPurchaseDeal);
        super.requestRebind();
    }
    @Override
    public void setPriceViewModel(@Nullable kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SelectedGoodsViewModel priceViewModel) {
        this.mPriceViewModel = priceViewModel;
    }

    public final boolean onChangeProductInfo(androidx.lifecycle.LiveData<app.model.ProductDetail> Item, int fieldId) {
        // Only a whole-object change (BR._all) marks the product block dirty through 0x8; any
        // other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and cleared atomically, so bits set by observers during the pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dealViewModelLoading = false;
        int productInfoGoodsDiscountRate = 0;
        boolean firstPurchaseDealTargetProduct = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> dealViewModelLoading1 = null;
        java.lang.String textOriginalResourcesGetStringFormatDiscountrateProductInfoGoodsDiscountRate = null;
        base.LoadingViewModel dealViewModel = this.mDealViewModel;
        boolean firstPurchaseDealTargetProductNot = false;
        java.lang.Boolean dealViewModelLoading2 = null;
        kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealViewModel firstPurchaseDeal = this.mFirstPurchaseDeal;
        java.lang.String textPriceResourcesGetStringFormatPriceProductInfoGoodsPrice = null;
        androidx.lifecycle.LiveData<app.model.ProductDetail> productInfo = null;
        Goods productInfoGoods = null;
        List productInfoGoodsSecondaryBadges = null;
        int productInfoGoodsPrice = 0;
        kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel viewModel = this.mViewModel;
        boolean productInfoGoodsHasDiscount = false;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> firstPurchaseDealIsTargetProduct = null;
        java.lang.Boolean firstPurchaseDealIsTargetProduct1 = null;
        app.model.ProductDetail productInfo1 = null;



        // Mask 0x112 covers a change in the loading LiveData (0x2), a replaced dealViewModel
        // (0x10) and full invalidation. A null view model or a null value both end up as loading
        // false through safeUnbox.
        if ((dirtyFlags & 0x112l) != 0) {
                    if (dealViewModel != null) {
                        // read dealViewModel.loading
                        dealViewModelLoading1 = dealViewModel.getLoading();
                    }
                    // Registers whichever LiveData is current under id 1, so its later changes
                    // arrive at onFieldChange case 1 and set 0x2.
                    updateLiveDataRegistration(1, dealViewModelLoading1);


                    if (dealViewModelLoading1 != null) {
                        // read dealViewModel.loading.getValue()
                        dealViewModelLoading2 = dealViewModelLoading1.getValue();
                    }
            // read safeUnbox(dealViewModel.loading.getValue())
            dealViewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(dealViewModelLoading2);
        }
        // When the flag is unknown (null view model, flow or value), safeUnbox yields false, so
        // the badge text shows and the deal text hides.
        if ((dirtyFlags & 0x124l) != 0) {
                    if (firstPurchaseDeal != null) {
                        // read firstPurchaseDeal.isTargetProduct
                        firstPurchaseDealIsTargetProduct = firstPurchaseDeal.isTargetProduct();
                    }
                    // Same pattern for the StateFlow under id 2; its changes set 0x4 through
                    // onChangeDealState.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, firstPurchaseDealIsTargetProduct);


                    if (firstPurchaseDealIsTargetProduct != null) {
                        // read firstPurchaseDeal.isTargetProduct.getValue()
                        firstPurchaseDealIsTargetProduct1 = firstPurchaseDealIsTargetProduct.getValue();
                    }
            // read safeUnbox(firstPurchaseDeal.isTargetProduct.getValue())
            firstPurchaseDealTargetProduct = androidx.databinding.ViewDataBinding.safeUnbox(firstPurchaseDealIsTargetProduct1);

            // read !firstPurchaseDealTargetProduct
            firstPurchaseDealTargetProductNot = !firstPurchaseDealTargetProduct;
        }
        // Mask 0x148 covers product LiveData changes (0x8), viewModel replacement (0x40) and
        // invalidation. Every link of the chain is null-checked, so a missing detail or goods
        // leaves rate and price at 0, badges null and hasDiscount false.
        if ((dirtyFlags & 0x148l) != 0) {
                    if (viewModel != null) {
                        // read viewModel.productInfo
                        productInfo = viewModel.getProductDetail();
                    }
                    // Registered under id 3, so later product updates reach onChangeProductInfo.
                    updateLiveDataRegistration(3, productInfo);


                    if (productInfo != null) {
                        // read viewModel.productInfo.getValue()
                        productInfo1 = productInfo.getValue();
                    }


                    if (productInfo1 != null) {
                        // read viewModel.productInfo.getValue().getGoods()
                        productInfoGoods = productInfo1.getGoods();
                    }


                    if (productInfoGoods != null) {
                        // read viewModel.productInfo.getValue().getGoods().getDiscountRate()
                        productInfoGoodsDiscountRate = productInfoGoods.getDiscountRate();
                        // read viewModel.productInfo.getValue().getGoods().hasDiscount()
                        productInfoGoodsHasDiscount = productInfoGoods.getHasDiscount();
                        // read viewModel.productInfo.getValue().getGoods().getSecondaryBadges()
                        productInfoGoodsSecondaryBadges = productInfoGoods.getSecondaryBadges();
                        // read viewModel.productInfo.getValue().getGoods().getPrice()
                        productInfoGoodsPrice = productInfoGoods.getPrice();
                    }


            // Both strings are formatted even when goods is null, with a rate of 0 and a price of
            // 0, so the texts are always rewritten whenever this block runs.
            textOriginalResourcesGetStringFormatDiscountrateProductInfoGoodsDiscountRate = textOriginal.getResources().getString(StringRes.format_discountrate, java.lang.Integer.valueOf(productInfoGoodsDiscountRate));
            textPriceResourcesGetStringFormatPriceProductInfoGoodsPrice = textPrice.getResources().getString(StringRes.format_price, java.lang.Integer.valueOf(productInfoGoodsPrice));
        }
        if ((dirtyFlags & 0x112l) != 0) {

            // The loading layout and the divider share the same flag, so they appear and disappear
            // together.
            ui.adapter.ViewBindingAdapters.setVisible(this.includedView.getRoot(), dealViewModelLoading);
            ui.adapter.ViewBindingAdapters.setVisible(this.dealDivider, dealViewModelLoading);
        }
        if ((dirtyFlags & 0x148l) != 0) {

            // Secondary badges fill the flexbox; the list, a null second argument and the fixed
            // value 3 go to the badge helper unchanged.
            SaleBadgeViews.setBadges(this.flexBox, productInfoGoodsSecondaryBadges, null, 3);
            TextViewBindingAdapter.setText(this.textOriginal, textOriginalResourcesGetStringFormatDiscountrateProductInfoGoodsDiscountRate);
            // The discount text is always set here, but it is only made visible when the goods
            // report a discount.
            ui.adapter.ViewBindingAdapters.setVisible(this.textOriginal, productInfoGoodsHasDiscount);
            TextViewBindingAdapter.setText(this.textPrice, textPriceResourcesGetStringFormatPriceProductInfoGoodsPrice);
        }
        if ((dirtyFlags & 0x124l) != 0) {

            // Exactly one of the two texts is made visible, since the values are a boolean and its
            // negation.
            ui.adapter.ViewBindingAdapters.setVisible(this.textBadge, firstPurchaseDealTargetProductNot);
            ui.adapter.ViewBindingAdapters.setVisible(this.textDeal, firstPurchaseDealTargetProduct);
        }
        // Runs the included binding's pending pass after this binding's own views are set.
        executeBindingsOn(includedView);
    }

    public final boolean onChangeDealPrice(androidx.lifecycle.LiveData<java.lang.Boolean> loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Reached through local id 1, the loading LiveData; bit 0x2 reruns the loading
                // block.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDealState(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> targetProduct, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Reached through local id 2, the StateFlow; 0x4 reruns the badge and deal block.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDealBadge(IncludedViewBinding included, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Reached through local id 0, the included binding; sets 0x1 and reports the
                // change as handled.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
