/*
 * Data-binding holder for the popup text-input layout, exposing its two text views and its edit
 * field as final references set once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class PopupTextInputBinding extends ViewDataBinding {

    public final EditText inputField;

    public final TextView primaryText;

    public final TextView secondaryText;

    public PopupTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView primaryText, TextView secondaryText, EditText inputField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.inputField = inputField;
    }

    public static PopupTextInputBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component from
        // DataBindingUtil, so both entry points inflate the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PopupTextInputBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // Inflates LayoutIds.popup_default_text_input under root; with attachToRoot true the
        // inflated view is added to root, and the generic result is inferred as this binding type.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.popup_default_text_input, root, attachToRoot, component);
    }
}
