/*
 * Abstract holder for the pigment summary layout that keeps the LinearLayout container and a
 * product-detail view model. Its inflate methods return whichever concrete subclass the binding
 * library maps to fragment_pigment_summary. Both inflate overloads end in inflateInternal. The
 * one-argument overload passes no parent, no attaching and the default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel;

/**
 * Binding of fragment_pigment_summary: the pigment navigator of product detail, a row of the top
 * pigment images.
 */
public abstract class PigmentSummaryBinding extends ViewDataBinding {
    public final LinearLayout pigmentImageContainer;
    /**
     * Backing field for getViewModel; nothing in this class writes it, so it stays null until
     * something assigns it.
     */
    public ProductDetailViewModel mViewModel;

    public PigmentSummaryBinding(Object paramObject, View paramView, int paramInt, LinearLayout paramLinearLayout) {
        super(paramObject, paramView, paramInt);
        this.pigmentImageContainer = paramLinearLayout;
    }

    public static PigmentSummaryBinding inflate(LayoutInflater paramLayoutInflater) {
        // The inflated view is not attached to anything; the caller must add the binding's root to
        // a container itself.
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static PigmentSummaryBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // inflateInternal finds the binding class registered for fragment_pigment_summary; any
        // other class would fail this cast with ClassCastException.
        return (PigmentSummaryBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_pigment_summary, paramViewGroup, paramBoolean, paramObject);
    }

    public ProductDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The concrete binding decides how the view model is stored and reaches the views.
     */
    public abstract void setViewModel(ProductDetailViewModel viewModel);
}
