/*
 * Declares the typed view fields of the ingredient tab layout and a static inflate that builds the
 * concrete binding for it.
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
import kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient.IngredientDescriptionContainer;

/**
 * Abstract binding for fragment_ingredient: the product detail ingredient tab (the description
 * container and the bottom view whose impression is logged).
 */
public abstract class FragmentIngredientBinding extends ViewDataBinding {
    @NonNull
    public final IngredientDescriptionContainer descriptionContainer;
    @NonNull
    public final View adTrackingTestView;

    /**
     * The subclass passes in the views it found; _localFieldCount is how many observable fields
     * the binding tracks.
     */
    protected FragmentIngredientBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IngredientDescriptionContainer descriptionContainer, View adTrackingTestView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionContainer = descriptionContainer;
        this.adTrackingTestView = adTrackingTestView;
    }

    @NonNull
    public static FragmentIngredientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_ingredient with the default binding component and returns whatever
        // binding that layout maps to, cast to this type. When attachToRoot is false, root only
        // supplies layout parameters and the view is not added to it.
        return ViewDataBinding.<FragmentIngredientBinding>inflateInternal(inflater, LayoutIds.fragment_ingredient, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
