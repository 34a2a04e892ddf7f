package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

public abstract class TrySampleGoodsBinding
        extends ViewDataBinding {

    public TrySampleGoodsBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static TrySampleGoodsBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static TrySampleGoodsBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (TrySampleGoodsBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_try_sample_goods, paramViewGroup, paramBoolean, paramObject);
    }

    public static TrySampleGoodsBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }
}
