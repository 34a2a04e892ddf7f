/*
 * Binds one similar-ingredient hint product, holding the product and a click listener as variables
 * and no view fields. It is created either by inflating item_similar_ingredient_hint_product,
 * where every inflate overload ends in inflateInternal, or by bind, which wraps a view already
 * inflated from that layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

/**
 * Abstract binding for one product of the similar-ingredient hints: the product and its click listener.
 */
public abstract class SimilarProductBinding extends ViewDataBinding {
    /**
     * Null until setProduct assigns it; getProduct returns the stored value unchanged.
     */
    @Nullable
    protected app.ingredient3.SimilarIngredientHintProduct product;

    /**
     * Null until setOnClickListener assigns one, and getOnClickListener returns null until then.
     */
    @Nullable
    protected android.view.View.OnClickListener onClickListener;

    /**
     * Takes no views, so the layout's views are reached only through getRoot().
     */
    public SimilarProductBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public app.ingredient3.SimilarIngredientHintProduct getProduct() {
        return product;
    }

    public android.view.View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public abstract void setProduct(@Nullable app.ingredient3.SimilarIngredientHintProduct product);

    public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener);

    @NonNull
    public static SimilarProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SimilarProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SimilarProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SimilarProductBinding>inflateInternal(inflater, LayoutIds.item_similar_ingredient_hint_product, root, attachToRoot, component);
    }

    public static SimilarProductBinding bind(@NonNull View view) {
        // Wraps an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SimilarProductBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the same layout id as inflate, so both paths yield the mapper's binding class for
        // this layout.
        return (SimilarProductBinding) ViewDataBinding.bind(component, view, LayoutIds.item_similar_ingredient_hint_product);
    }
}
