/*
 * Abstract data binding for the purpose group header row, holding one PurposeCount variable that a
 * concrete subclass writes and displays via setPurposeCount. Every inflate overload reaches
 * inflateInternal with item_purpose_group_ingredient_header. The two shorter forms supply the
 * default binding component, and the bare-inflater form has no parent and does not attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.ingredient3.IngredientsSummary.PurposeCount;
import app.res.LayoutIds;

public abstract class PurposeCountRowBinding
        extends ViewDataBinding {
    /**
     * Stays null until a subclass assigns it; getPurposeCount returns it without copying.
     */
    protected PurposeCount purposeCount;

    public PurposeCountRowBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static PurposeCountRowBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static PurposeCountRowBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The returned binding is cast to this type, so the layout id must map to a subclass of
        // it.
        return (PurposeCountRowBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_purpose_group_ingredient_header, paramViewGroup, paramBoolean, paramObject);
    }

    public static PurposeCountRowBinding inflate(LayoutInflater paramLayoutInflater) {
        // Passing null as the parent means attach must be false, as given here.
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public PurposeCount getPurposeCount() {
        return purposeCount;
    }

    public abstract void setPurposeCount(PurposeCount param);
}
