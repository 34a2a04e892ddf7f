/*
 * Gives typed access to the views of the activity_similar_ingredient_entrance layout: a toolbar
 * wrapper, a RecyclerView and two buttons. The three inflate overloads end in the four-argument
 * one. That overload passes the layout id to ViewDataBinding.inflateInternal and returns the
 * concrete subclass created for it, whose constructor call fills the final fields.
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
 * Abstract binding of the similar-ingredient entrance: toolbar, hint list, scroll-to-top and search buttons.
 */
public abstract class ActivitySimilarIngredientEntranceBinding extends ViewDataBinding {
    @NonNull
    public final kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper customToolbar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Both buttons are typed as plain View, so only View methods such as setOnClickListener or
     * setVisibility are available without a cast.
     */
    @NonNull
    public final android.view.View scrollTopButton;

    @NonNull
    public final android.view.View searchButton;

    protected ActivitySimilarIngredientEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount, kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper customToolbar, androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View scrollTopButton, android.view.View searchButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customToolbar = customToolbar;
        this.recyclerView = recyclerView;
        this.scrollTopButton = scrollTopButton;
        this.searchButton = searchButton;
    }

    @NonNull
    public static ActivitySimilarIngredientEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller adds getRoot() itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySimilarIngredientEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout params; with true, the view is also
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySimilarIngredientEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySimilarIngredientEntranceBinding>inflateInternal(inflater, LayoutIds.activity_similar_ingredient_entrance, root, attachToRoot, component);
    }
}
