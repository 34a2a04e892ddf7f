/*
 * Abstract binding for fragment_search_order_sheet. Its only exposed view is the RecyclerView that
 * lists the sort choices. Every inflate overload ends in the four-argument one, and the shorter
 * overloads supply a null parent, attach false, or DataBindingUtil's default component.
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
 * Abstract binding of the search sort-order sheet: one list.
 */
public abstract class BottomSheetOrderBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Protected, so only a subclass can create an instance. recyclerView is assigned once here and
     * is expected to be non-null.
     */
    protected BottomSheetOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static BottomSheetOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null root and attach false: the sheet is not added to any
        // parent, and its root layout params stay unresolved.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomSheetOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomSheetOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the sheet is added to root immediately, but the binding rather
        // than root is returned.
        return ViewDataBinding.<BottomSheetOrderBinding>inflateInternal(inflater, LayoutIds.fragment_search_order_sheet, root, attachToRoot, component);
    }
}
