/*
 * Base binding for the fragment_functional_material layout: a list, a frame container and an
 * included title header. It also holds a ProductDetailViewModel variable and two click-listener
 * variables. inflate always creates the root with no parent, and the concrete subclass implements
 * all three setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel;

public abstract class FunctionalMaterialBinding
        extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final FrameLayout container;
    public final ComponentContentsTitleBinding header;
    protected ProductDetailViewModel viewModel;
    /**
     * Public fields with no getters; the matching abstract setters are setClickListenerF and
     * setClickListenerG.
     */
    public View.OnClickListener mClickListenerF;
    public View.OnClickListener mClickListenerG;

    /**
     * header is the binding of an included title layout, not a plain view.
     */
    public FunctionalMaterialBinding(Object paramObject, View paramView, int paramInt, RecyclerView paramRecyclerView, FrameLayout paramFrameLayout, ComponentContentsTitleBinding paramComponentContentsTitleBinding) {
        super(paramObject, paramView, paramInt);
        this.recyclerView = paramRecyclerView;
        this.container = paramFrameLayout;
        this.header = paramComponentContentsTitleBinding;
    }

    public static FunctionalMaterialBinding inflate(LayoutInflater paramLayoutInflater) {
        // Uses DataBindingUtil's default component.
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static FunctionalMaterialBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // Parent is null and attach is false, so the root gets no parent layout params and the
        // caller must add it to a hierarchy itself.
        return (FunctionalMaterialBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_functional_material, null, false, paramObject);
    }

    public ProductDetailViewModel getViewModel() {
        // Null until the field is assigned.
        return viewModel;
    }

    public abstract void setClickListenerF(View.OnClickListener paramOnClickListener);

    public abstract void setClickListenerG(View.OnClickListener paramOnClickListener);

    public abstract void setViewModel(ProductDetailViewModel paramProductDetailViewModel);
}
