/*
 * Abstract data-binding class for the item_ingredient_notice layout, holding a list of notice
 * strings and a click listener. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal and cast the result to this type. The setters are abstract, so a
 * subclass decides how both values are stored and rebound.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.res.LayoutIds;

public abstract class IngredientNoticeItemBinding
        extends ViewDataBinding {
    protected List<String> notices;
    protected View.OnClickListener onClick;

    public IngredientNoticeItemBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    /**
     * Passes DataBindingUtil's default component and otherwise delegates unchanged to the
     * four-argument form.
     */
    public static IngredientNoticeItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast only succeeds if the binding registered for item_ingredient_notice is of this type.
     */
    public static IngredientNoticeItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (IngredientNoticeItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_ingredient_notice, paramViewGroup, paramBoolean, paramObject);
    }

    public List<String> getNotices() {
        return notices;
    }

    public View.OnClickListener getOnClick() {
        return onClick;
    }

    public abstract void setNotices(List<String> paramList);

    public abstract void setOnClick(View.OnClickListener paramOnClickListener);
}
