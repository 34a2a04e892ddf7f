/*
 * Typed binding for the product compare detail screen. inflate builds
 * activity_product_compare_detail and returns this binding, whose fields give the three product
 * column layouts and the toolbar wrapper. The CompareViewModel variable is read through
 * getViewModel and written by the subclass's setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.search.viewmodel.CompareViewModel;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

/**
 * Abstract binding of activity_product_compare_detail (concrete class: ProductSearchBinding): the
 * three product columns, the toolbar and the compare view model.
 */
public abstract class ProductCompareBinding
        extends ViewDataBinding {
    public final LinearLayout firstProductLayout;
    public final LinearLayout secondProductLayout;
    public final LinearLayout thirdProductLayout;
    public final CustomToolbarWrapper toolbar;
    /**
     * Null until a model is stored. getViewModel returns it unchanged.
     */
    protected CompareViewModel mViewModel;

    /**
     * The three LinearLayouts share a type and are matched by position. Swapping two arguments
     * would compile but bind the wrong column field.
     */
    public ProductCompareBinding(Object paramObject, View paramView, int paramInt, LinearLayout paramFirstProductLayout, LinearLayout paramSecondProductLayout, LinearLayout paramThirdProductLayout, CustomToolbarWrapper paramCustomToolbarWrapper) {
        super(paramObject, paramView, paramInt);
        this.firstProductLayout = paramFirstProductLayout;
        this.secondProductLayout = paramSecondProductLayout;
        this.thirdProductLayout = paramThirdProductLayout;
        this.toolbar = paramCustomToolbarWrapper;
    }

    public static ProductCompareBinding inflate(LayoutInflater paramLayoutInflater) {
        // Returns a root that is not attached to any parent. No three-argument overload exists, so
        // callers attaching to a parent must pass a component too.
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ProductCompareBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (ProductCompareBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_product_compare_detail, paramViewGroup, paramBoolean, paramObject);
    }

    public CompareViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(CompareViewModel paramCompareViewModel);
}
