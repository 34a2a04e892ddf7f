/*
 * Declares the binding for an image notice screen: one image view, plus an image URL that a
 * subclass applies through setImageUrl.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class BaseImageUrlBinding
        extends ViewDataBinding {
    public final ImageView imageView;
    /**
     * No getter exists, so only this class and its subclasses can read the URL back, and it stays
     * null until a subclass assigns it.
     */
    protected String mImageUrl;

    public BaseImageUrlBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView) {
        super(paramObject, paramView, paramInt);
        this.imageView = paramImageView;
    }

    public static BaseImageUrlBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates fragment_image_notice and casts the result. With paramBoolean true the root is
     * attached to paramViewGroup, which must then be non-null.
     */
    public static BaseImageUrlBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (BaseImageUrlBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_image_notice, paramViewGroup, paramBoolean, paramObject);
    }

    public abstract void setImageUrl(String paramString);
}
