/*
 * Base binding for the item_dic_ingr_result row: a check box, two image views, two text views and
 * the binding of an included ingredient card layout. No variables are declared, so the class only
 * exposes views. The inflate pair creates it from the layout resource with either the default or a
 * given binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class DicIngrResultItemBinding
        extends ViewDataBinding {
    public final CheckBox checkBox;
    public final ImageView thumbnail;
    public final TextView name;
    public final IngredientCardBinding ingredientCard;
    public final TextView description;
    public final ImageView badge;

    /**
     * ingredientCard is itself a ViewDataBinding for an included layout, so its views are reached
     * through it. paramImageView1 becomes thumbnail and paramImageView2 becomes badge.
     */
    public DicIngrResultItemBinding(Object paramObject, View paramView, int paramInt, CheckBox paramCheckBox, ImageView paramImageView1, TextView paramTextView1, IngredientCardBinding paramIngredientCardBinding, TextView paramTextView2, ImageView paramImageView2) {
        super(paramObject, paramView, paramInt);
        this.checkBox = paramCheckBox;
        this.thumbnail = paramImageView1;
        this.name = paramTextView1;
        this.ingredientCard = paramIngredientCardBinding;
        this.description = paramTextView2;
        this.badge = paramImageView2;
    }

    public static DicIngrResultItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Delegates with DataBindingUtil's default component.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static DicIngrResultItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // With paramBoolean false the parent only provides layout params and the caller attaches
        // the view; with true it is added to paramViewGroup at once.
        return (DicIngrResultItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_dic_ingr_result, paramViewGroup, paramBoolean, paramObject);
    }
}
