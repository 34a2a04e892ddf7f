/*
 * Declares the abstract binding for one cell of the other-colours row. It holds the pigment image
 * view and an OtherColorEntity view model. The inflate overloads build the concrete binding from
 * the item_other_color layout. setViewModel is left to the concrete subclass, which stores the
 * entity and schedules the view update.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import pigment3.OtherColorEntity;

/**
 * One cell of the "other colors" row of the pigment screen: the pigment photo, bound to an
 * OtherColorEntity.
 */
public abstract class ItemOtherColorBinding
        extends ViewDataBinding {
    /**
     * Set once in the constructor from the view that the concrete binding found at index 1.
     */
    public final ImageView ivPigment;
    /**
     * Public and non-final, so the subclass's setViewModel and outside code can both write it;
     * getViewModel returns it.
     */
    public OtherColorEntity mViewModel;

    public ItemOtherColorBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView) {
        super(paramObject, paramView, paramInt);
        this.ivPigment = paramImageView;
    }

    public static ItemOtherColorBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Uses the app-wide default DataBindingComponent when the caller supplies none.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static ItemOtherColorBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // inflateInternal inflates the layout and returns the binding registered for that layout
        // id, which this cast expects to be a subclass of this type.
        return (ItemOtherColorBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_other_color, paramViewGroup, paramBoolean, paramObject);
    }

    public OtherColorEntity getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(OtherColorEntity paramOtherColorEntity);
}
