/*
 * Abstract data binding for fragment_food_additional_info that declares no view fields, only a
 * ProductDetailViewModel variable with a getter and an abstract setter. Both inflate overloads
 * pass a null parent and attachToRoot false, so the caller must attach the returned root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel;

/**
 * Binding of fragment_food_additional_info: the form, usage and supplement-facts rows of a
 * functional food, read from the product-detail view model.
 */
public abstract class FoodAdditionalInfoBinding extends ViewDataBinding {
    /**
     * The field is protected so the concrete subclass's setModel can write it; it is null until
     * set, and getModel returns it as stored.
     */
    protected ProductDetailViewModel model;

    public FoodAdditionalInfoBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static FoodAdditionalInfoBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static FoodAdditionalInfoBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        return (FoodAdditionalInfoBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_food_additional_info, null, false, paramObject);
    }

    public ProductDetailViewModel getModel() {
        return model;
    }

    public abstract void setModel(ProductDetailViewModel model);
}
