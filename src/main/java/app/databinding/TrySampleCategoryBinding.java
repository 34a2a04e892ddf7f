package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.model.TrySample;
import app.res.LayoutIds;

public abstract class TrySampleCategoryBinding
        extends ViewDataBinding {
    protected TrySample trySample;

    public TrySampleCategoryBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static TrySampleCategoryBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static TrySampleCategoryBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (TrySampleCategoryBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_try_sample_category, paramViewGroup, paramBoolean, paramObject);
    }

    public static TrySampleCategoryBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public TrySample getTrySample() {
        return trySample;
    }

    public abstract void setTrySample(TrySample param);
}
