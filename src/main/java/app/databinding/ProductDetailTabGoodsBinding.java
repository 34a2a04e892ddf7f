/*
 * Abstract data binding for the goods tab layout that exposes its one RecyclerView. A concrete
 * subclass passes that view to the constructor, and inflate creates the binding through the data
 * binding library's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;

/**
 * Abstract binding for fragment_product_detail_tab_goods2: the product detail goods tab (one list
 * of goods content and recommendation sections).
 */
public abstract class ProductDetailTabGoodsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected ProductDetailTabGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ProductDetailTabGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns the binding class registered for that
        // layout id. With attachToRoot false the caller must add the root view itself, and a null
        // root means no layout params come from a parent.
        return ViewDataBinding.<ProductDetailTabGoodsBinding>inflateInternal(inflater, LayoutIds.fragment_product_detail_tab_goods2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
