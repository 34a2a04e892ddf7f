/*
 * Binding for the first variant of the ad product recommendation layout. It carries an
 * AdProductRecommendViewModel that the getter reads and an abstract setter writes. It can only be
 * created through inflate, which builds a detached view tree; the one-argument form supplies the
 * default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.product.view.AdProductRecommendViewModel;

public abstract class AdProductRecommendTypeABinding
        extends ViewDataBinding {
    /**
     * Null until setViewModel runs in a subclass; it is protected so the subclass can assign it.
     */
    protected AdProductRecommendViewModel viewModel;

    public AdProductRecommendTypeABinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static AdProductRecommendTypeABinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static AdProductRecommendTypeABinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        return (AdProductRecommendTypeABinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.layout_ad_product_recommend_type_a, null, false, paramObject);
    }

    public AdProductRecommendViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(AdProductRecommendViewModel paramAdProductRecommendViewModel);
}
