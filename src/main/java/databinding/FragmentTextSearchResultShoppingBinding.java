/*
 * Declares the shopping tab of the text search results: three views held as final fields, two view
 * model slots and inflate overloads. The getters read the protected view model fields directly.
 * They return null until something assigns those fields, which the abstract setters leave to the
 * subclass.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.dralero.valrazo.presentation.event.view.ScrollTopButton;
import kr.co.dralero.valrazo.presentation.search.viewmodel.FilterViewModel;
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel;
import app.res.LayoutIds;

/**
 * Binding of fragment_text_search_result_shopping: the shopping tab of the text search result
 * (filter chips, goods grid and scroll-to-top button).
 * The mapper's concrete class for this layout is app.databinding.FragmentTextSearchResultShoppingBinding.
 */
public abstract class FragmentTextSearchResultShoppingBinding
        extends ViewDataBinding {
    public final ComposeView composeFilters;
    public final RecyclerView rvSearchResultShopping;
    public final ScrollTopButton ivScrollTop;
    protected SearchViewModel mSearchViewModel;
    protected FilterViewModel mFilterViewModel;

    /**
     * Only stores the views. paramInt is passed on as the number of local observable fields that
     * the subclass watches.
     */
    public FragmentTextSearchResultShoppingBinding(Object paramObject, View paramView, int paramInt, ComposeView paramComposeFilters, RecyclerView paramRvSearchResultShopping, ScrollTopButton paramIvScrollTop) {
        super(paramObject, paramView, paramInt);
        this.composeFilters = paramComposeFilters;
        this.rvSearchResultShopping = paramRvSearchResultShopping;
        this.ivScrollTop = paramIvScrollTop;
    }

    public static FragmentTextSearchResultShoppingBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTextSearchResultShoppingBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast needs the mapper's binding for this layout id to extend this class; otherwise
        // it throws ClassCastException.
        return (FragmentTextSearchResultShoppingBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_text_search_result_shopping, paramViewGroup, paramBoolean, paramObject);
    }

    public SearchViewModel getSearchViewModel() {
        // Returns the current field value, which is null until it is assigned.
        return mSearchViewModel;
    }

    public abstract void setSearchViewModel(SearchViewModel paramSearchViewModel);

    public FilterViewModel getFilterViewModel() {
        return mFilterViewModel;
    }

    public abstract void setFilterViewModel(FilterViewModel paramFilterViewModel);
}
