/*
 * Gives a settings row its FrameLayout container and title and icon variables, and inflates
 * item_setting through inflateInternal. The setters are abstract, and the getters read the
 * protected mTitle and mIcon fields. A getter therefore returns what a concrete subclass's setter
 * stored there, and null before that.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * One row of the my-page settings list (layout item_setting): title and icon variables, and a
 * container at the row's end for a badge.
 */
public abstract class SettingItemBinding extends ViewDataBinding {
    public final FrameLayout container;
    protected String mTitle;
    protected Drawable mIcon;

    public SettingItemBinding(Object paramObject, View paramView, int paramInt, FrameLayout paramFrameLayout) {
        super(paramObject, paramView, paramInt);
        this.container = paramFrameLayout;
    }

    public static SettingItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static SettingItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast holds only if item_setting is registered to a SettingItemBinding subclass;
        // otherwise it throws ClassCastException.
        return (SettingItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_setting, paramViewGroup, paramBoolean, paramObject);
    }

    public abstract void setTitle(String paramString);

    public String getTitle() {
        return this.mTitle;
    }

    public abstract void setIcon(Drawable paramDrawable);

    public Drawable getIcon() {
        return this.mIcon;
    }
}
