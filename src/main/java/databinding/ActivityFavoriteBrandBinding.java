/*
 * Abstract data binding over the favorite-brand screen's views, including a nested binding for the
 * included delete bar. The constructor stores the views and ties the nested binding to this one.
 * Both inflate overloads end in inflateInternal for activity_favorite_brand.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.LayoutDeleteButtonContainerBinding;
import app.res.LayoutIds;

/**
 * Abstract binding of the favorite-brand list (activity_favorite_brand): the toolbar, the title line,
 * the brand search button, the list, and the edit-mode delete bar (layout_delete_button_container).
 */
public abstract class ActivityFavoriteBrandBinding extends ViewDataBinding {
    @NonNull
    public final kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbarWrapper;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View searchButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LayoutDeleteButtonContainerBinding editBar;

    /**
     * Protected, so only the concrete binding builds it, passing views already resolved from the
     * inflated layout.
     */
    protected ActivityFavoriteBrandBinding(Object _bindingComponent, View _root, int _localFieldCount, kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbarWrapper, TextView titleText, View searchButton, RecyclerView recyclerView, LayoutDeleteButtonContainerBinding editBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarWrapper = toolbarWrapper;
        this.titleText = titleText;
        this.searchButton = searchButton;
        this.recyclerView = recyclerView;
        this.editBar = editBar;
        // Makes this binding the container of the delete bar's binding, so the included binding is
        // tied to this one rather than standing alone.
        setContainedBinding(this.editBar);
    }

    @NonNull
    public static ActivityFavoriteBrandBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the four-argument form with no parent, not attached, and DataBindingUtil's
        // default component.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFavoriteBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflated view is added to root only when root is non-null and attachToRoot is true.
        return ViewDataBinding.<ActivityFavoriteBrandBinding>inflateInternal(inflater, LayoutIds.activity_favorite_brand, root, attachToRoot, component);
    }
}
