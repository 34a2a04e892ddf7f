/*
 * Declares the binding for the item_similar_ingredient_product layout. It carries a nullable
 * product, its int position and a nullable click listener, and holds the binding of the included
 * matched-ingredient list. A concrete subclass implements the three setters and renders the
 * values. Instances come from the inflate overloads, which all reach the four-argument form, or
 * from bind on an existing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Abstract binding for one product of the similar-ingredient result: the product, its index, click listener and matched ingredients.
 */
public abstract class ItemIngredientProductBinding extends ViewDataBinding {
    /**
     * Binding of the included matched-ingredient layout, fixed in the constructor. Code sets that
     * binding's own values through this field.
     */
    @NonNull
    public final LayoutMatchedIngredientListBinding matchedIngredientLayout;

    @Nullable
    protected app.ingredient3.SimilarIngredientProduct product;

    /**
     * Defaults to 0 until setPosition runs, so an unset row reads as position 0.
     */
    protected int position;

    /**
     * Null until setClickListener runs.
     */
    @Nullable
    protected View.OnClickListener clickListener;

    /**
     * The getters return only what the setters stored, with no copying.
     */
    public app.ingredient3.SimilarIngredientProduct getProduct() {
        return product;
    }

    public int getPosition() {
        return position;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Left abstract so the subclass that owns the views both stores the product and updates them.
     */
    public abstract void setProduct(@Nullable app.ingredient3.SimilarIngredientProduct product);

    public abstract void setPosition(int position);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public ItemIngredientProductBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutMatchedIngredientListBinding matchedIngredientLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.matchedIngredientLayout = matchedIngredientLayout;
    }

    @NonNull
    public static ItemIngredientProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and the default component.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIngredientProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIngredientProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths end here with the id item_similar_ingredient_product.
        return ViewDataBinding.<ItemIngredientProductBinding>inflateInternal(inflater, LayoutIds.item_similar_ingredient_product, root, attachToRoot, component);
    }

    public static ItemIngredientProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemIngredientProductBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from the product layout.
        return (ItemIngredientProductBinding) ViewDataBinding.bind(component, view, LayoutIds.item_similar_ingredient_product);
    }
}
