/*
 * Abstract binding for one selectable row of the pouch product list: a check box plus the
 * PouchItem it shows. setProduct is left to a concrete subclass. getProduct only returns the
 * product field, which stays null until something assigns it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.pouch.PouchItem;
import app.res.LayoutIds;

public abstract class ProductItemBinding
        extends ViewDataBinding {
    public final CheckBox checkBox;
    protected PouchItem product;

    public ProductItemBinding(Object paramObject, View paramView, int paramInt, CheckBox paramCheckBox) {
        super(paramObject, paramView, paramInt);
        this.checkBox = paramCheckBox;
    }

    public static ProductItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static ProductItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // Inflates item_in_my_pouch_select_product. The cast holds only if the library maps that
        // layout id to a ProductItemBinding subclass.
        return (ProductItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_in_my_pouch_select_product, paramViewGroup, paramBoolean, paramObject);
    }

    public PouchItem getProduct() {
        return product;
    }

    public abstract void setProduct(PouchItem paramPouchItem);
}
