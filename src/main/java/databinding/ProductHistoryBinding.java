/*
 * Abstract data-binding class for fragment_product_history that holds four layout parts found at
 * inflation: a ComposeView, the included delete bar as its own binding, an empty-state view and a
 * ListView. It has no layout variables. The inflate methods create it through
 * ViewDataBinding.inflateInternal with either the default binding component or a given one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding.LayoutDeleteButtonContainerBinding;
import app.res.LayoutIds;

/**
 * Abstract binding of the product-history list (fragment_product_history): the shopping-goods header
 * (compose), the list with its empty view, and the edit-mode delete bar (layout_delete_button_container).
 */
public abstract class ProductHistoryBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final LayoutDeleteButtonContainerBinding deleteBar;

    @NonNull
    public final View emptyView;

    @NonNull
    public final ListView listView;

    protected ProductHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView, LayoutDeleteButtonContainerBinding deleteBar, View emptyView, ListView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.deleteBar = deleteBar;
        // Registers the included delete bar as a child of this binding, so the library runs its
        // pending bindings along with this one's. It reads the field, so it must come after the
        // assignment above.
        setContainedBinding(this.deleteBar);
        this.emptyView = emptyView;
        this.listView = listView;
    }

    @NonNull
    public static ProductHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, passing the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ProductHistoryBinding>inflateInternal(inflater, LayoutIds.fragment_product_history, root, attachToRoot, component);
    }
}
