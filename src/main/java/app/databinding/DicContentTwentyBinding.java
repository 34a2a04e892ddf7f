/*
 * Holds the toolbar, title text and list view of activity_dic_content_twenty as final fields that
 * a subclass constructor sets once. The inflate overloads default to a null parent, no attaching
 * and the default binding component before the four-argument form passes this layout's id to
 * ViewDataBinding.inflateInternal. The bind overloads do the same for an already inflated view.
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

/**
 * Abstract binding for the twenty caution ingredients screen: the toolbar, the title text and the ingredient list.
 */
public abstract class DicContentTwentyBinding extends ViewDataBinding {
    @NonNull
    public final kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbar;

    @NonNull
    public final android.widget.TextView titleTextView;

    @NonNull
    public final android.widget.ListView listView;

    /**
     * Views are matched by position, so toolbar, title and list must arrive in this order.
     */
    public DicContentTwentyBinding(Object _bindingComponent, View _root, int _localFieldCount, kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbar, android.widget.TextView titleTextView, android.widget.ListView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.titleTextView = titleTextView;
        this.listView = listView;
    }

    @NonNull
    public static DicContentTwentyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DicContentTwentyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Whether the result is attached depends only on attachToRoot; the default component is
        // supplied for the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DicContentTwentyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DicContentTwentyBinding>inflateInternal(inflater, LayoutIds.activity_dic_content_twenty, root, attachToRoot, component);
    }

    public static DicContentTwentyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null component is passed unchanged to ViewDataBinding.bind.
     */
    public static DicContentTwentyBinding bind(@NonNull View view, @Nullable Object component) {
        return (DicContentTwentyBinding) ViewDataBinding.bind(component, view, LayoutIds.activity_dic_content_twenty);
    }
}
