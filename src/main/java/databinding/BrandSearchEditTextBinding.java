/*
 * Abstract binding for layout_brand_search_edit_text_view, which exposes the text input, the
 * search icon and a clear button. The clear button is typed as a plain View. Every inflate
 * overload ends in the four-argument one, and the shorter overloads supply a null parent, attach
 * false, or DataBindingUtil's default component.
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
 * Abstract binding of the brand search field: text input, search button and clear button.
 */
public abstract class BrandSearchEditTextBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText editSearchText;

    @NonNull
    public final android.widget.ImageView imgSearchButton;

    @NonNull
    public final android.view.View clearButton;

    /**
     * Protected, so only a subclass can create an instance. The three views are stored as given,
     * in the order the parameters list them.
     */
    protected BrandSearchEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText editSearchText, android.widget.ImageView imgSearchButton, android.view.View clearButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editSearchText = editSearchText;
        this.imgSearchButton = imgSearchButton;
        this.clearButton = clearButton;
    }

    @NonNull
    public static BrandSearchEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with a null root and attach false, so the field's root element
        // keeps unresolved layout params.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BrandSearchEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BrandSearchEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the field is added to root immediately. The binding rather
        // than root is returned.
        return ViewDataBinding.<BrandSearchEditTextBinding>inflateInternal(inflater, LayoutIds.layout_brand_search_edit_text_view, root, attachToRoot, component);
    }
}
