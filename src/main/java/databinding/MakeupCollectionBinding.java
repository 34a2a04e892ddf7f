/*
 * Declares the abstract data binding for the makeup collection page. The constructor receives
 * every view the layout holds, already resolved, and stores each in a public final field so page
 * code reaches them without lookups. Both static inflate methods end in
 * ViewDataBinding.inflateInternal with the fragment_makeup_collection layout id, which builds the
 * concrete subclass; the shorter one only supplies DataBindingUtil's default component. The view
 * model sits in a protected @Bindable field. getViewModel reads it, while storing it and
 * triggering a rebind are left to the subclass's setViewModel.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.event.view.ScrollTopButton;
import kr.co.dralero.valrazo.presentation.make_up.makeup_collection.viewmodel.MakeupCollectionViewModel;

/**
 * Binding of fragment_makeup_collection (concrete class: app.databinding.FragmentMakeupCollectionBinding):
 * the pull-to-refresh scroll page with the Compose header, the ranking and shopping sections and the
 * Compose body, plus the floating event and scroll-top buttons.
 */
public abstract class MakeupCollectionBinding extends ViewDataBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final NestedScrollView scrollView;
    public final ComposeView composeHeader;
    /**
     * The ranking and shopping sections are nested bindings of included layouts rather than plain
     * views, so their own child views are reached through these two objects.
     */
    public final LayoutMakeupRankingBinding rankingSection;
    public final LayoutMakeupShoppingBinding shoppingSection;
    public final ComposeView composeBody;
    public final ImageView eventButton;
    public final ScrollTopButton scrollTopButton;

    /**
     * Protected rather than private, so the concrete binding's setViewModel can assign it directly
     * before requesting a rebind.
     */
    @Bindable
    protected MakeupCollectionViewModel mViewModel;

    /**
     * paramObject is the binding component and paramInt the count of observable local fields; both
     * pass to ViewDataBinding unchanged, and the remaining arguments are views already looked up
     * by the subclass.
     */
    public MakeupCollectionBinding(Object paramObject, View paramView, int paramInt, SwipeRefreshLayout paramRefreshLayout, NestedScrollView paramScrollView, ComposeView paramComposeHeader, LayoutMakeupRankingBinding paramRankingSection, LayoutMakeupShoppingBinding paramShoppingSection, ComposeView paramComposeBody, ImageView paramEventButton, ScrollTopButton paramScrollTopButton) {
        super(paramObject, paramView, paramInt);
        this.refreshLayout = paramRefreshLayout;
        this.scrollView = paramScrollView;
        this.composeHeader = paramComposeHeader;
        this.rankingSection = paramRankingSection;
        this.shoppingSection = paramShoppingSection;
        this.composeBody = paramComposeBody;
        this.eventButton = paramEventButton;
        this.scrollTopButton = paramScrollTopButton;
    }

    public MakeupCollectionViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(MakeupCollectionViewModel paramMakeupCollectionViewModel);

    /**
     * paramBoolean says whether the inflated root is attached to paramViewGroup; paramViewGroup
     * may be null when the root is not attached.
     */
    public static MakeupCollectionBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static MakeupCollectionBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (MakeupCollectionBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_makeup_collection, paramViewGroup, paramBoolean, paramObject);
    }
}
