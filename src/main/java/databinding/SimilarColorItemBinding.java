/*
 * Binds one similar-color cell: inflating item_similar_color yields the pigment image view.
 * setSimilarColor, implemented by a subclass, supplies the entity the cell shows.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import pigment3.SimilarPigmentProductEntity;

/**
 * One cell of the similar-colors row of the pigment screen: the pigment photo, bound to a
 * SimilarPigmentProductEntity.
 */
public abstract class SimilarColorItemBinding
        extends ViewDataBinding {
    public final ImageView ivPigment;
    /**
     * Public with no getter, so code reads it directly; it is null until assigned.
     */
    public SimilarPigmentProductEntity mSimilarColor;

    public SimilarColorItemBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView) {
        super(paramObject, paramView, paramInt);
        this.ivPigment = paramImageView;
    }

    public static SimilarColorItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Fills in the default component and defers to the four-argument form.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static SimilarColorItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // Passes parent and attach flag through; attaching happens only when paramBoolean is true.
        return (SimilarColorItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_similar_color, paramViewGroup, paramBoolean, paramObject);
    }

    public abstract void setSimilarColor(SimilarPigmentProductEntity paramSimilarPigmentProductEntity);
}
