/*
 * Abstract binding for the item_goods_maximum_benefit_expandable layout, with no view fields and a
 * single MaximumBenefitViewModel variable. The subclass implements setViewModel and whatever reads
 * the view model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.MaximumBenefitViewModel;

/**
 * Abstract binding for item_goods_maximum_benefit_expandable: the toggle under the maximum-benefit rows
 * that shows or hides the rows tagged "expandable" (the view model's expanded flag).
 */
public abstract class GoodsMaximumBenefitExpandBinding extends ViewDataBinding {

    /**
     * Null until setViewModel runs; getViewModel returns it as stored.
     */
    @Nullable
    protected MaximumBenefitViewModel mViewModel;

    /**
     * Adds no view fields of its own, so the constructor only forwards to ViewDataBinding.
     */
    protected GoodsMaximumBenefitExpandBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable MaximumBenefitViewModel viewModel);

    @Nullable
    public MaximumBenefitViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static GoodsMaximumBenefitExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return ViewDataBinding.<GoodsMaximumBenefitExpandBinding>inflateInternal(inflater, LayoutIds.item_goods_maximum_benefit_expandable, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
