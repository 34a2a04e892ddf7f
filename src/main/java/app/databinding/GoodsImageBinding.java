/*
 * Abstract binding for one image row of the extended goods description, layout
 * item_goods_extend_image. It exposes the ImageView and offers inflate with either the default or
 * a caller-supplied binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * One image of the expanded goods description (item_goods_extend_image).
 */
public abstract class GoodsImageBinding
        extends ViewDataBinding {
    /**
     * Final and set in the constructor; nothing in this class loads an image into it.
     */
    public final ImageView image;

    public GoodsImageBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView) {
        super(paramObject, paramView, paramInt);
        this.image = paramImageView;
    }

    public static GoodsImageBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Falls back to DataBindingUtil's default component.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static GoodsImageBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (GoodsImageBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_goods_extend_image, paramViewGroup, paramBoolean, paramObject);
    }
}
