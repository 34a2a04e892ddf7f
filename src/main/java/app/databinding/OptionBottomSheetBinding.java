/*
 * Declares the three views of the dropdown option sheet and inflates its layout. There are no
 * variables, so any title text, cancel action or list adapter has to be put on the fields
 * themselves. The three-argument inflate forwards to the four-argument one with the default
 * binding component.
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

/**
 * The option list sheet of the sign-in dropdown (layout fragment_dropdown_bottom_dialog): title,
 * cancel button and the option list.
 */
public abstract class OptionBottomSheetBinding extends ViewDataBinding {
    public final TextView btnCancel;
    public final RecyclerView rvOptions;
    public final TextView tvTitle;

    /**
     * The two TextView parameters come in the order cancel button, then title; swapping them at
     * the call site would still compile but wire the wrong views.
     */
    public OptionBottomSheetBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView, RecyclerView paramRecyclerView, TextView paramTextView2) {
        super(paramObject, paramView, paramInt);
        this.btnCancel = paramTextView;
        this.rvOptions = paramRecyclerView;
        this.tvTitle = paramTextView2;
    }

    public static OptionBottomSheetBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    /**
     * paramBoolean decides whether the inflated root is attached to paramViewGroup; paramObject is
     * the binding component passed on to inflateInternal.
     */
    public static OptionBottomSheetBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (OptionBottomSheetBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_dropdown_bottom_dialog, paramViewGroup, paramBoolean, paramObject);
    }
}
