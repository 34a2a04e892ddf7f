/*
 * Abstract data binding for the purpose-count graph item layout, carrying one PurposeCount
 * variable that a concrete subclass stores and renders through setPurposeCount. All three inflate
 * overloads end in inflateInternal with item_ingredient_purpose_group_graph. The shorter ones fill
 * in the default binding component, and the one-argument form inflates with no parent and without
 * attaching.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.ingredient3.IngredientsSummary.PurposeCount;
import app.res.LayoutIds;

public abstract class PurposeCountGraphItemBinding
        extends ViewDataBinding {
    /**
     * Protected so the concrete subclass can store the value it binds; getPurposeCount hands it
     * back unchanged, and it is null until assigned.
     */
    protected PurposeCount purposeCount;

    public PurposeCountGraphItemBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static PurposeCountGraphItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static PurposeCountGraphItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast succeeds only when inflateInternal yields a binding of this type for the given
        // layout id.
        return (PurposeCountGraphItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_ingredient_purpose_group_graph, paramViewGroup, paramBoolean, paramObject);
    }

    public static PurposeCountGraphItemBinding inflate(LayoutInflater paramLayoutInflater) {
        // With no parent, the inflated root gets no container layout params, and attach is forced
        // to false.
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public PurposeCount getPurposeCount() {
        return purposeCount;
    }

    public abstract void setPurposeCount(PurposeCount param);
}
