/*
 * Abstract data binding for the makeup shopping section. It has the same five view fields, in the
 * same order, as the ranking section's binding: header, category and product RecyclerViews, filter
 * button and more text. The inflate overloads create layout_makeup_shopping, and the
 * three-argument one passes DataBindingUtil's default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;

/**
 * Binding of layout_makeup_shopping, the make-up collection's best goods (shopping) section (concrete
 * class: MakeupShoppingBinding): a header, the category chips, the product strip and the "more" row.
 */
public abstract class LayoutMakeupShoppingBinding extends ViewDataBinding {
    public final LinearLayout layoutHeader;
    /**
     * Chips and products use separate RecyclerViews, each needing its own adapter and layout
     * manager.
     */
    public final RecyclerView categoryRecycler;
    public final RecyclerView productRecycler;
    public final LinearLayout filterButton;
    public final TextView moreTextView;

    /**
     * The constructor stores the views once, without checks, in the order they are passed.
     */
    public LayoutMakeupShoppingBinding(Object paramObject, View paramView, int paramInt, LinearLayout paramLayoutHeader, RecyclerView paramCategoryRecycler, RecyclerView paramProductRecycler, LinearLayout paramFilterButton, TextView paramMoreTextView) {
        super(paramObject, paramView, paramInt);
        this.layoutHeader = paramLayoutHeader;
        this.categoryRecycler = paramCategoryRecycler;
        this.productRecycler = paramProductRecycler;
        this.filterButton = paramFilterButton;
        this.moreTextView = paramMoreTextView;
    }

    public static LayoutMakeupShoppingBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMakeupShoppingBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // With paramBoolean false, paramViewGroup only supplies layout parameters and the section
        // stays detached.
        return (LayoutMakeupShoppingBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.layout_makeup_shopping, paramViewGroup, paramBoolean, paramObject);
    }
}
