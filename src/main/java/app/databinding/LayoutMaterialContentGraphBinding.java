/*
 * Declares the abstract binding of the daily-value graph layout: a ProgressBar and a Float ratio
 * that the concrete subclass turns into bar progress. Both inflate overloads go through
 * ViewDataBinding.inflateInternal, and the shorter one supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

/**
 * Abstract binding of layout_material_content_graph (the daily-value bar of an ingredient row,
 * included by item_material_ingredient); the mapper's concrete class is
 * databinding.MaterialContentGraphBinding.
 */
public abstract class LayoutMaterialContentGraphBinding
        extends ViewDataBinding {
    public final ProgressBar progressBar;
    /**
     * A boxed Float, so it can be null until setRatio runs.
     */
    protected Float ratio;

    public LayoutMaterialContentGraphBinding(Object paramObject, View paramView, int paramInt, ProgressBar paramProgressBar) {
        super(paramObject, paramView, paramInt);
        this.progressBar = paramProgressBar;
    }

    public static LayoutMaterialContentGraphBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMaterialContentGraphBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast holds only if the data binding mapper creates a subclass of this type for the
        // layout id.
        return (LayoutMaterialContentGraphBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.layout_material_content_graph, paramViewGroup, paramBoolean, paramObject);
    }

    public Float getRatio() {
        return ratio;
    }

    public abstract void setRatio(Float param);
}
