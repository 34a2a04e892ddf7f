/*
 * Abstract data binding for one ingredient row of a functional material. The constructor stores
 * the flexbox, the included content-graph binding, the text views and the pin position view. The
 * ingredient model lives in mIngredient, which getIngredient reads and only a subclass's
 * setIngredient writes. Both inflate overloads inflate item_material_ingredient through
 * ViewDataBinding and cast the result to this type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding.LayoutMaterialContentGraphBinding;
import app.model.MaterialIngredient;
import app.res.LayoutIds;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Abstract binding of item_material_ingredient (one ingredient row of a functional material);
 * the mapper's concrete class is app.databinding.MaterialIngredientBinding.
 */
public abstract class IngredientItemBinding
        extends ViewDataBinding {
    public final FlexboxLayout flexbox;
    /**
     * This is a nested binding for an included layout, not a view; its views are reached through
     * that binding.
     */
    public final LayoutMaterialContentGraphBinding mboundView8;
    public final TextView mboundView13;
    public final TextView mboundView1;
    public final TextView recommendedIntakeText;
    public final View pinPositionView;
    public final TextView pinTextView;
    public final TextView pinPercentTextView;
    public final TextView pinText;
    /**
     * Null until a subclass's setIngredient stores a value.
     */
    protected MaterialIngredient mIngredient;

    /**
     * Arguments are assigned by position. After the flexbox and graph binding come mboundView13,
     * mboundView1, recommendedIntakeText, pinPositionView (the plain View), pinTextView,
     * pinPercentTextView and pinText, so a subclass must pass them in that order.
     */
    public IngredientItemBinding(Object paramObject, View paramView, int paramInt, FlexboxLayout paramFlexboxLayout, LayoutMaterialContentGraphBinding paramGraphBinding, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, View paramView1, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6) {
        super(paramObject, paramView, paramInt);
        this.flexbox = paramFlexboxLayout;
        this.mboundView8 = paramGraphBinding;
        this.mboundView13 = paramTextView1;
        this.mboundView1 = paramTextView2;
        this.recommendedIntakeText = paramTextView3;
        this.pinPositionView = paramView1;
        this.pinTextView = paramTextView4;
        this.pinPercentTextView = paramTextView5;
        this.pinText = paramTextView6;
    }

    public static IngredientItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static IngredientItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // Inflates through ViewDataBinding and casts the generated binding to this type.
        return (IngredientItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_material_ingredient, paramViewGroup, paramBoolean, paramObject);
    }

    public MaterialIngredient getIngredient() {
        return mIngredient;
    }

    public abstract void setIngredient(MaterialIngredient param);
}
