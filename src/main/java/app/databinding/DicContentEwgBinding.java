/*
 * Holds the toolbar, title and description views of the activity_dic_content_ewg layout as final
 * fields filled by a subclass constructor. The inflate overloads step down from one to four
 * arguments, filling in a null parent, no attaching or the default component. The four-argument
 * form hands the layout id to ViewDataBinding.inflateInternal. The bind overloads attach a binding
 * to an already inflated view of the same layout.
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
 * Abstract binding for the EWG grade screen: the toolbar, the title and the description text.
 */
public abstract class DicContentEwgBinding extends ViewDataBinding {
    @NonNull
    public final kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbar;

    @NonNull
    public final android.widget.TextView titleTextView;

    @NonNull
    public final android.widget.TextView descriptionTextView;

    /**
     * Views are taken by position, so a subclass must pass toolbar, title and description in this
     * order.
     */
    public DicContentEwgBinding(Object _bindingComponent, View _root, int _localFieldCount, kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbar, android.widget.TextView titleTextView, android.widget.TextView descriptionTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.titleTextView = titleTextView;
        this.descriptionTextView = descriptionTextView;
    }

    @NonNull
    public static DicContentEwgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DicContentEwgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DicContentEwgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument lets inflateInternal return this type without the explicit cast that
        // bind needs.
        return ViewDataBinding.<DicContentEwgBinding>inflateInternal(inflater, LayoutIds.activity_dic_content_ewg, root, attachToRoot, component);
    }

    public static DicContentEwgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DicContentEwgBinding bind(@NonNull View view, @Nullable Object component) {
        return (DicContentEwgBinding) ViewDataBinding.bind(component, view, LayoutIds.activity_dic_content_ewg);
    }
}
