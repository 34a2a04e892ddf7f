/*
 * Base binding for one product in a sample goods review. It exposes three image views and three
 * text views and holds one product review entity, which a concrete subclass sets through
 * setSatisfaction and getSatisfaction returns. Callers build it through the inflate overloads,
 * both of which resolve to inflateInternal with item_sample_goods_review. Callers can also reach
 * each view directly through its field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.product3.SampleGoodsReviewEntity;
import app.res.LayoutIds;

/**
 * Binding of item_sample_goods_review: one product of a sample-goods review, its image, name and
 * satisfaction percent, with a link to the product detail.
 */
public abstract class SatisfactionBindingBase extends ViewDataBinding {
    public final ImageView ivMoveProductDetail;
    public final ImageView productImage;
    public final ImageView ivThumbsup;
    public final TextView tvMoveProductDetail;
    public final TextView percentText;
    public final TextView productNameText;
    /**
     * Typed as the nested ProductReviewEntity of SampleGoodsReviewEntity; null until
     * setSatisfaction runs.
     */
    protected SampleGoodsReviewEntity.ProductReviewEntity satisfaction;

    /**
     * Six views arrive by position: three ImageViews, then three TextViews. Swapping two of the
     * same type, such as productImage and ivThumbsup, compiles but binds the wrong view.
     */
    public SatisfactionBindingBase(Object paramObject, View paramView, int paramInt, ImageView ivMoveProductDetail, ImageView productImage, ImageView ivThumbsup, TextView tvMoveProductDetail, TextView percentText, TextView productNameText) {
        super(paramObject, paramView, paramInt);
        this.ivMoveProductDetail = ivMoveProductDetail;
        this.productImage = productImage;
        this.ivThumbsup = ivThumbsup;
        this.tvMoveProductDetail = tvMoveProductDetail;
        this.percentText = percentText;
        this.productNameText = productNameText;
    }

    public static SatisfactionBindingBase inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Uses DataBindingUtil's default component; pass one explicitly with the four-argument
        // overload.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static SatisfactionBindingBase inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // Returns the binding built for item_sample_goods_review, cast to this base type.
        return (SatisfactionBindingBase) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_sample_goods_review, paramViewGroup, paramBoolean, paramObject);
    }

    public SampleGoodsReviewEntity.ProductReviewEntity getSatisfaction() {
        return satisfaction;
    }

    public abstract void setSatisfaction(SampleGoodsReviewEntity.ProductReviewEntity satisfaction);
}
