/*
 * Declares the binding for a brand list row that holds three views, a logo image and two text
 * views. It has no data variables, so callers set those views directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * One brand row (item_brand): the logo, the brand name and the alias line under it.
 */
public abstract class BrandItemBinding
        extends ViewDataBinding {
    public final ImageView imgLogoItemBrand;
    public final TextView textBrandName;
    public final TextView textBrandSubtitle;

    /**
     * The two TextViews arrive as paramTextView1 then paramTextView2 and become name then
     * subtitle. A subclass that passes them the other way round still compiles but swaps the two
     * texts.
     */
    public BrandItemBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView, TextView paramTextView1, TextView paramTextView2) {
        super(paramObject, paramView, paramInt);
        this.imgLogoItemBrand = paramImageView;
        this.textBrandName = paramTextView1;
        this.textBrandSubtitle = paramTextView2;
    }

    public static BrandItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates item_brand and casts the result; no bind overload exists for a view that is already
     * inflated.
     */
    public static BrandItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (BrandItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_brand, paramViewGroup, paramBoolean, paramObject);
    }
}
