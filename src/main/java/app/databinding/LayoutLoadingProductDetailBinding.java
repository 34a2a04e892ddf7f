/*
 * Declares the abstract binding of the product-detail loading layout, which holds a
 * ProductDetailViewModel that the concrete subclass applies through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel;

/**
 * Abstract binding of layout_loading_product_detail (included by activity_product_detail).
 */
public abstract class LayoutLoadingProductDetailBinding extends ViewDataBinding {
    /**
     * Is null until setViewModel stores a model.
     */
    protected ProductDetailViewModel viewModel;

    public LayoutLoadingProductDetailBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public ProductDetailViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(ProductDetailViewModel viewModel);
}
