/*
 * Abstract binding for the functional-material list item, inflated from item_functional_material
 * through ViewDataBinding.inflateInternal. It exposes two RecyclerViews and holds three variables:
 * a Material, an expanded flag and a click listener for the toggle. A concrete subclass supplies
 * the setters for these variables, and the getters here only return the stored fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Material;
import app.res.LayoutIds;

public abstract class FunctionalMaterialItemBinding
        extends ViewDataBinding {
    /**
     * Two separate lists, one for ingredients and one for details. Both are final, set once in the
     * constructor.
     */
    public final RecyclerView ingredientRecyclerView;
    public final RecyclerView detailRecyclerView;
    protected Material material;
    /**
     * Boxed, so it can be null until setExpanded is called, not just true or false.
     */
    protected Boolean expanded;
    protected View.OnClickListener toggleClickListener;

    public FunctionalMaterialItemBinding(Object paramObject, View paramView, int paramInt, RecyclerView paramRecyclerView1, RecyclerView paramRecyclerView2) {
        super(paramObject, paramView, paramInt);
        this.ingredientRecyclerView = paramRecyclerView1;
        this.detailRecyclerView = paramRecyclerView2;
    }

    public static FunctionalMaterialItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Uses the library's default binding component when the caller has none.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static FunctionalMaterialItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The boolean decides whether the new view is attached to the given parent, as with
        // LayoutInflater.inflate.
        return (FunctionalMaterialItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_functional_material, paramViewGroup, paramBoolean, paramObject);
    }

    public Material getMaterial() {
        return material;
    }

    public Boolean getExpanded() {
        return expanded;
    }

    public View.OnClickListener getToggleClickListener() {
        return toggleClickListener;
    }

    public abstract void setMaterial(Material paramMaterial);

    public abstract void setExpanded(Boolean paramBoolean);

    public abstract void setToggleClickListener(View.OnClickListener paramOnClickListener);
}
