/*
 * Abstract data binding for the makeup ranking section. The constructor stores the header, the
 * category and product RecyclerViews, the filter button and the more text as final fields, and
 * callers attach adapters and listeners through them. Both inflate overloads create
 * layout_makeup_ranking; the three-argument one fills in DataBindingUtil's default component.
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
 * Binding of layout_makeup_ranking, the make-up collection's category ranking section (concrete
 * class: MakeupRankingBinding): a header, the category chips, the product strip and the "more" row.
 */
public abstract class LayoutMakeupRankingBinding extends ViewDataBinding {
    public final LinearLayout layoutHeader;
    /**
     * The category and product lists are separate RecyclerViews, and each needs its own adapter
     * and layout manager before it shows items.
     */
    public final RecyclerView categoryRecycler;
    public final RecyclerView productRecycler;
    public final LinearLayout filterButton;
    public final TextView moreTextView;

    /**
     * Views are passed in field order: header, category list, product list, filter button, more
     * text.
     */
    public LayoutMakeupRankingBinding(Object paramObject, View paramView, int paramInt, LinearLayout paramLayoutHeader, RecyclerView paramCategoryRecycler, RecyclerView paramProductRecycler, LinearLayout paramFilterButton, TextView paramMoreTextView) {
        super(paramObject, paramView, paramInt);
        this.layoutHeader = paramLayoutHeader;
        this.categoryRecycler = paramCategoryRecycler;
        this.productRecycler = paramProductRecycler;
        this.filterButton = paramFilterButton;
        this.moreTextView = paramMoreTextView;
    }

    public static LayoutMakeupRankingBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMakeupRankingBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast needs the binding created for layout_makeup_ranking to extend this class; the
        // group's role follows the attach flag.
        return (LayoutMakeupRankingBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.layout_makeup_ranking, paramViewGroup, paramBoolean, paramObject);
    }
}
