/*
 * Abstract data binding for the shopping results header row, whose only variable is a
 * FilterViewModel. The subclass supplies setViewModel, and getViewModel returns the stored field.
 * The inflate overloads create item_text_search_result_shopping_header and use the default
 * component when none is given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.dralero.valrazo.presentation.search.viewmodel.FilterViewModel;
import app.res.LayoutIds;

/**
 * Binding of item_text_search_result_shopping_header: the header row of the shopping tab's goods
 * list, bound to the whole FilterViewModel.
 * The mapper's concrete class for this layout is app.databinding.ItemTextSearchResultShoppingHeaderBinding.
 */
public abstract class ItemShoppingBinding
        extends ViewDataBinding {
    /**
     * Null until assigned, so getViewModel can return null before the row is bound.
     */
    protected FilterViewModel mViewModel;

    /**
     * There are no view fields: the constructor only passes the component, root and local field
     * count to ViewDataBinding.
     */
    public ItemShoppingBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static ItemShoppingBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static ItemShoppingBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The layout name differs from the class name; the cast needs the binding made for that
        // layout to extend this class.
        return (ItemShoppingBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_text_search_result_shopping_header, paramViewGroup, paramBoolean, paramObject);
    }

    public FilterViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(FilterViewModel paramViewModel);
}
