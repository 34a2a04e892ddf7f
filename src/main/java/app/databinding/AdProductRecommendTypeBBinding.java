/*
 * Binding for the second variant of the ad product recommendation layout. It has the same shape as
 * the type A binding and holds the same view model type, differing only in the layout id passed to
 * inflateInternal. Inflation always yields a detached tree, so the caller must attach getRoot()
 * itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.product.view.AdProductRecommendViewModel;

public abstract class AdProductRecommendTypeBBinding
        extends ViewDataBinding {
    /**
     * Holds whatever the subclass setter last assigned and is null before that; getViewModel
     * returns it as is.
     */
    protected AdProductRecommendViewModel viewModel;

    public AdProductRecommendTypeBBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static AdProductRecommendTypeBBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static AdProductRecommendTypeBBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        return (AdProductRecommendTypeBBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.layout_ad_product_recommend_type_b, null, false, paramObject);
    }

    public AdProductRecommendViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(AdProductRecommendViewModel paramAdProductRecommendViewModel);
}
