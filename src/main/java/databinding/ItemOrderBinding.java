/*
 * Abstract data binding for one sort-order row. It keeps the order button view plus the bound
 * Order and its selected flag; the setters are left to a concrete subclass and the getters return
 * the stored fields. The only entry points are the inflate overloads over item_search_order; there
 * is no bind overload for an existing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.entrance.Order;
import app.res.LayoutIds;

/**
 * Abstract binding of one sort-order row of the search order sheet: the order and whether it is
 * the selected one.
 */
public abstract class ItemOrderBinding extends ViewDataBinding {
    @NonNull
    public final View orderButton;

    @Nullable
    protected Order mOrder;

    /**
     * A Boolean rather than a boolean, so null is possible and differs from false; readers of
     * getSelected must handle it.
     */
    @Nullable
    protected Boolean mSelected;

    protected ItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, View orderButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderButton = orderButton;
    }

    public abstract void setOrder(@Nullable Order order);

    @Nullable
    public Order getOrder() {
        return mOrder;
    }

    public abstract void setSelected(@Nullable Boolean selected);

    @Nullable
    public Boolean getSelected() {
        return mSelected;
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout inflated is item_search_order. With attachToRoot false, root only supplies
        // layout parameters.
        return ViewDataBinding.<ItemOrderBinding>inflateInternal(inflater, LayoutIds.item_search_order, root, attachToRoot, component);
    }
}
