/*
 * Base data-binding class for the activity_ad_event_content layout, exposing its list, toolbar and
 * title views and one EventDetailViewModel variable. The views are fixed at construction. The
 * static inflate overloads create the concrete binding through ViewDataBinding.inflateInternal,
 * and setViewModel is abstract, so the concrete subclass supplies its body.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.event.viewmodel.EventDetailViewModel;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public abstract class AdEventContentBinding
        extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final CustomToolbarWrapper toolbar;
    public final TextView title;
    protected EventDetailViewModel viewModel;

    /**
     * paramObject is the binding component and paramInt the count of observable local fields, both
     * passed straight to ViewDataBinding; the three views must arrive in this order.
     */
    public AdEventContentBinding(Object paramObject, View paramView, int paramInt, RecyclerView paramRecyclerView, CustomToolbarWrapper paramCustomToolbarWrapper, TextView paramTextView) {
        super(paramObject, paramView, paramInt);
        this.recyclerView = paramRecyclerView;
        this.toolbar = paramCustomToolbarWrapper;
        this.title = paramTextView;
    }

    public static AdEventContentBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Falls back to DataBindingUtil's default component.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static AdEventContentBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // When paramBoolean is true the inflated root is attached to paramViewGroup; when false
        // the parent only supplies layout params.
        return (AdEventContentBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_ad_event_content, paramViewGroup, paramBoolean, paramObject);
    }

    public EventDetailViewModel getViewModel() {
        // Null until the field is assigned.
        return viewModel;
    }

    public abstract void setViewModel(EventDetailViewModel paramEventDetailViewModel);
}
