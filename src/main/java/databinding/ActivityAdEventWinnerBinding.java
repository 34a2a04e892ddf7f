/*
 * Abstract data binding for the ad-event winner screen: it keeps the recycler view and toolbar
 * wrapper found in the inflated layout, plus the view model given to setViewModel. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with the activity_ad_event_winner layout and
 * uses DataBindingUtil's default component when none is passed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.dralero.valrazo.presentation.event.viewmodel.EventWinnerViewModel2;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;
import app.res.LayoutIds;

/**
 * Binding of activity_ad_event_winner: the ad-event winner page (toolbar, the section list and the mission button).
 * The mapper's concrete class for this layout is databinding.AdEventWinnerBinding.
 */
public abstract class ActivityAdEventWinnerBinding
        extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final CustomToolbarWrapper toolbarWrapper;
    /**
     * Stored by the concrete subclass's setViewModel; getViewModel returns null until then.
     */
    protected EventWinnerViewModel2 mViewModel;

    /**
     * The first three arguments go to ViewDataBinding unchanged; the views are ones already
     * resolved from the inflated layout.
     */
    public ActivityAdEventWinnerBinding(Object paramObject, View paramView, int paramInt, RecyclerView paramRecyclerView, CustomToolbarWrapper paramToolbarWrapper) {
        super(paramObject, paramView, paramInt);
        this.recyclerView = paramRecyclerView;
        this.toolbarWrapper = paramToolbarWrapper;
    }

    public static ActivityAdEventWinnerBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller has to add the root view
     * itself.
     */
    public static ActivityAdEventWinnerBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        return (ActivityAdEventWinnerBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_ad_event_winner, null, false, paramObject);
    }

    public static ActivityAdEventWinnerBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When paramBoolean is true, the inflated root is added to paramViewGroup.
     */
    public static ActivityAdEventWinnerBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (ActivityAdEventWinnerBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_ad_event_winner, paramViewGroup, paramBoolean, paramObject);
    }

    public EventWinnerViewModel2 getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(EventWinnerViewModel2 paramViewModel);
}
