/*
 * Abstract data binding for layout_search_product_empty_view that keeps its title and description
 * TextViews as public fields. Both inflate overloads reach ViewDataBinding.inflateInternal with
 * that layout id; the three-argument overload supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Abstract binding of layout_search_product_empty_view: the no-result title and description of a
 * product search list.
 */
public abstract class EmptyViewState
        extends ViewDataBinding {
    public final TextView noResultTitle;
    public final TextView noResultDescription;

    /**
     * The arguments are the component, the inflated root, the local field count and then the two
     * TextViews, in title-then-description order.
     */
    public EmptyViewState(Object paramObject, View paramView, int paramInt, TextView paramTextView1, TextView paramTextView2) {
        super(paramObject, paramView, paramInt);
        this.noResultTitle = paramTextView1;
        this.noResultDescription = paramTextView2;
    }

    public static EmptyViewState inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyViewState inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (EmptyViewState) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.layout_search_product_empty_view, paramViewGroup, paramBoolean, paramObject);
    }
}
