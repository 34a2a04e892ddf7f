/*
 * Base binding for item_purpose_group_ingredient that holds an Ingredient and a click listener.
 * Only the subclass's setters assign them, and the getters read them back. The inflate overloads
 * reach inflateInternal with that layout id, using the default component unless one is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.ingredient3.Ingredient;
import app.res.LayoutIds;

public abstract class IngredientItemBinding
        extends ViewDataBinding {
    /**
     * Null until setIngredient runs; onClick stays null until setOnClick runs.
     */
    protected Ingredient ingredient;
    protected OnClickListener onClick;

    public IngredientItemBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    /**
     * Passes the parent and attach flag on, adding the default component.
     */
    public static IngredientItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static IngredientItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (IngredientItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_purpose_group_ingredient, paramViewGroup, paramBoolean, paramObject);
    }

    /**
     * Inflates detached, with no parent and no attachment.
     */
    public static IngredientItemBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public Ingredient getIngredient() {
        return ingredient;
    }

    public OnClickListener getOnClick() {
        return onClick;
    }

    public abstract void setIngredient(Ingredient param);

    public abstract void setOnClick(OnClickListener param);
}
