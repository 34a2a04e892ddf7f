/*
 * Binds one row of the sample goods list: five views for brand, catch phrase, delivery policy,
 * image and name. It also carries the goods and category values the row is drawn from. Subclasses
 * implement the two setters, while the getters read the public fields directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.sample.model.SampleGoods;

public abstract class SampleGoodsBinding extends ViewDataBinding {
    public final TextView brandName;
    public final TextView catchPhrase;
    public final TextView deliveryPolicy;
    public final ImageView goodsImage;
    public final TextView goodsName;
    /**
     * Public and mutable with no default, so both values are null until something assigns them.
     */
    public SampleGoods.Category mCategory;
    public SampleGoods mGoods;

    /**
     * The four TextViews arrive in the order brand name, catch phrase, delivery policy, goods
     * name, with the image between the third and the fourth.
     */
    public SampleGoodsBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView, TextView paramTextView2, TextView paramTextView3, ImageView paramImageView, TextView paramTextView4) {
        super(paramObject, paramView, paramInt);
        this.brandName = paramTextView;
        this.catchPhrase = paramTextView2;
        this.deliveryPolicy = paramTextView3;
        this.goodsImage = paramImageView;
        this.goodsName = paramTextView4;
    }

    public static SampleGoodsBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static SampleGoodsBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (SampleGoodsBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_sample_goods_list, paramViewGroup, paramBoolean, paramObject);
    }

    public SampleGoods.Category getCategory() {
        return mCategory;
    }

    public SampleGoods getGoods() {
        return mGoods;
    }

    /**
     * Implemented by a subclass; getCategory and getGoods reflect only what that implementation,
     * or a direct field write, assigns.
     */
    public abstract void setCategory(SampleGoods.Category paramCategory);

    public abstract void setGoods(SampleGoods paramGoods);
}
