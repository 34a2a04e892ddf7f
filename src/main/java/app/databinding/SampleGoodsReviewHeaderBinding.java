/*
 * Binding for the header item of the sample goods review write list. It has no view fields and no
 * variables, so it only supplies the inflated root view. Both inflate overloads end in
 * inflateInternal with item_sample_goods_review_write_header.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class SampleGoodsReviewHeaderBinding
        extends ViewDataBinding {

    public SampleGoodsReviewHeaderBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    /**
     * Default-component overload; root and attachToRoot follow LayoutInflater's usual rules.
     */
    public static SampleGoodsReviewHeaderBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static SampleGoodsReviewHeaderBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (SampleGoodsReviewHeaderBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_sample_goods_review_write_header, paramViewGroup, paramBoolean, paramObject);
    }
}
