/*
 * Declares the abstract binding for one chip of the pigment category filter. It holds two text
 * views and the PigmentCategory view model. The inflate overloads build the concrete binding from
 * the item_pigment_category_filter layout. setViewModel is left to the subclass, which decides how
 * the category fills the two views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.pigment.model.PigmentCategory;

/**
 * One chip of the pigment category filter: the category name in a white and a black text view
 * (selected and unselected look), bound to a PigmentCategory.
 */
public abstract class ItemPigmentCategoryFilterBinding
        extends ViewDataBinding {
    public final TextView textWhite;
    /**
     * Both views are final and set only by the constructor, in the order textWhite first and
     * textBlack second.
     */
    public final TextView textBlack;
    /**
     * Public and non-final, so it can be written directly as well as through the subclass's
     * setViewModel; getViewModel returns it.
     */
    public PigmentCategory mViewModel;

    public ItemPigmentCategoryFilterBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView1, TextView paramTextView2) {
        super(paramObject, paramView, paramInt);
        this.textWhite = paramTextView1;
        this.textBlack = paramTextView2;
    }

    public static ItemPigmentCategoryFilterBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Uses the app-wide default DataBindingComponent when none is given.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPigmentCategoryFilterBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // inflateInternal inflates the filter layout and returns the binding registered for it,
        // which this cast expects to be a subclass of this type.
        return (ItemPigmentCategoryFilterBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_pigment_category_filter, paramViewGroup, paramBoolean, paramObject);
    }

    public PigmentCategory getViewModel() {
        return mViewModel;
    }

    /**
     * Subclasses must store the category and schedule the view update.
     */
    public abstract void setViewModel(PigmentCategory paramPigmentCategory);
}
