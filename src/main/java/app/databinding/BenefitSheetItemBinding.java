package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Abstract binding for item_goods_maximum_benefit_info_dialog: the one row of the product detail's
 * expected-benefit sheet (ExpectedBenefitSheetFragment inflates it and reads only its root).
 */
public abstract class BenefitSheetItemBinding extends ViewDataBinding {

    protected BenefitSheetItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static BenefitSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<BenefitSheetItemBinding>inflateInternal(inflater, LayoutIds.item_goods_maximum_benefit_info_dialog, null, false, DataBindingUtil.getDefaultComponent());
    }
}
