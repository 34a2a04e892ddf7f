/*
 * Base binding for activity_ingredient_filter that exposes an all checkbox, a complete button, a
 * toolbar and a list. The field named recyclerView holds a ListView. Both inflate paths reach
 * inflateInternal with that layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public abstract class IngredientFilterBinding
        extends ViewDataBinding {
    public final CheckBox allCheckBox;
    public final TextView completeButton;
    public final ListView recyclerView;
    public final CustomToolbarWrapper toolbarWrapper;

    /**
     * Views are assigned in parameter order and stay final afterwards.
     */
    public IngredientFilterBinding(Object paramObject, View paramView, int paramInt, CheckBox paramCheckBox, TextView paramTextView, ListView paramListView, CustomToolbarWrapper paramCustomToolbarWrapper) {
        super(paramObject, paramView, paramInt);
        this.allCheckBox = paramCheckBox;
        this.completeButton = paramTextView;
        this.recyclerView = paramListView;
        this.toolbarWrapper = paramCustomToolbarWrapper;
    }

    /**
     * Passes null, false and the default component to the full overload.
     */
    public static IngredientFilterBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The only overload that takes a parent, attach flag and component.
     */
    public static IngredientFilterBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (IngredientFilterBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_ingredient_filter, paramViewGroup, paramBoolean, paramObject);
    }
}
