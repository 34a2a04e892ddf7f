package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.shopping.viewmodel.OrderDisplayViewModel;

/**
 * Binding of order_display: the sort bar of the shopping goods list (OrderDisplayView), which shows the view model's
 * order name and calls the click listener when tapped.
 */
public abstract class OrderDisplayBinding extends ViewDataBinding {
    protected OrderDisplayViewModel mViewModel;
    protected View.OnClickListener mOnOrderClickListener;

    public OrderDisplayBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static OrderDisplayBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static OrderDisplayBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        return (OrderDisplayBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.order_display, null, false, paramObject);
    }

    public abstract void setViewModel(OrderDisplayViewModel paramViewModel);

    public abstract void setOnOrderClickListener(View.OnClickListener paramOnOrderClickListener);
}
