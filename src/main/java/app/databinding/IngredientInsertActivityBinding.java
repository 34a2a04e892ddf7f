/*
 * Holds a Compose host and a fragment container for the ingredient insert screen, and inflates
 * activity_srch_product_ingredient_insert without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.res.LayoutIds;

public abstract class IngredientInsertActivityBinding extends ViewDataBinding {

    @NonNull
    public final ComposeView composeView;
    /**
     * Fragment transactions target a FragmentContainerView by its view id.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    public IngredientInsertActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ComposeView composeView, FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static IngredientInsertActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default DataBindingComponent, which is null when none has been
        // registered.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IngredientInsertActivityBinding inflate(@NonNull LayoutInflater inflater,
        Object component) {
        // The caller attaches the returned root, because the layout is inflated with no parent and
        // attachToRoot false.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_srch_product_ingredient_insert, null, false, component);
    }
}
