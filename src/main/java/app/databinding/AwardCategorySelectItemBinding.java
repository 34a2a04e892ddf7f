/*
 * Base binding for the item_award_category_select row layout, holding a RelativeLayout root, three
 * text views and an AwardMetaInfoEntity variable named viewModel. inflate builds the concrete
 * binding from the layout resource, setViewModel is left to the concrete subclass, and
 * getViewModel returns the stored entity.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.award.AwardMetaInfoEntity;
import app.res.LayoutIds;

public abstract class AwardCategorySelectItemBinding
        extends ViewDataBinding {
    public final RelativeLayout root;
    public final TextView name;
    public final TextView count;
    public final TextView label;
    protected AwardMetaInfoEntity viewModel;

    /**
     * The three TextViews map by position to name, count and label, so swapping arguments rebinds
     * the wrong views.
     */
    public AwardCategorySelectItemBinding(Object paramObject, View paramView, int paramInt, RelativeLayout paramRelativeLayout, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3) {
        super(paramObject, paramView, paramInt);
        this.root = paramRelativeLayout;
        this.name = paramTextView1;
        this.count = paramTextView2;
        this.label = paramTextView3;
    }

    public static AwardCategorySelectItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Same as the four-argument overload, using DataBindingUtil's default component.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static AwardCategorySelectItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast holds only while this layout resource generates this binding type; any other
        // layout id here would throw ClassCastException.
        return (AwardCategorySelectItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_award_category_select, paramViewGroup, paramBoolean, paramObject);
    }

    public AwardMetaInfoEntity getViewModel() {
        // Returns null until the field is assigned.
        return viewModel;
    }

    public abstract void setViewModel(AwardMetaInfoEntity paramAwardMetaInfoEntity);
}
