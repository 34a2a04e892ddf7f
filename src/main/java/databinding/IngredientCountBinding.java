/*
 * Abstract data binding for the matched-ingredient count row. It carries an int count that
 * getCount reads and a subclass's setCount writes. Three inflate overloads and two bind overloads
 * all end in ViewDataBinding with item_matched_ingredient_count, and the shorter ones fill in the
 * default component or a null, unattached parent.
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
 * Abstract binding for the matched-ingredient count row of a similar product: its count variable.
 */
public abstract class IngredientCountBinding extends ViewDataBinding {
    /**
     * Primitive, so it reads 0 until setCount is first called.
     */
    protected int count;

    public IngredientCountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public int getCount() {
        return count;
    }

    public abstract void setCount(int count);

    @NonNull
    public static IngredientCountBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached, so the caller must add the returned root to a view group
        // itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IngredientCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IngredientCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The generic form of inflateInternal returns the typed binding without an explicit cast.
        return ViewDataBinding.<IngredientCountBinding>inflateInternal(inflater, LayoutIds.item_matched_ingredient_count, root, attachToRoot, component);
    }

    public static IngredientCountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IngredientCountBinding bind(@NonNull View view, @Nullable Object component) {
        // Both bind overloads end here with this layout id, so the view must be the root of
        // item_matched_ingredient_count.
        return (IngredientCountBinding) ViewDataBinding.bind(component, view, LayoutIds.item_matched_ingredient_count);
    }
}
