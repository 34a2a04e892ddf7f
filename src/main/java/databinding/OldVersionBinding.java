/*
 * Declares the abstract data binding for the version information popup. It holds the version name
 * text, the version state button and the content view in non-null final fields set by the
 * constructor. Both static inflate methods resolve to ViewDataBinding.inflateInternal with
 * popup_version_information, and the shorter one fills in the default component from
 * DataBindingUtil. No variables are declared, so a caller inflates the popup and then reads or
 * sets the three views directly.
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
import app.res.LayoutIds;

/**
 * Abstract binding of the version popup (popup_version_information): the installed version name, the
 * store button and the content shown when no update is needed.
 */
public abstract class OldVersionBinding extends ViewDataBinding {
    @NonNull
    public final TextView versionNameText;

    @NonNull
    public final TextView versionStateButton;

    @NonNull
    public final View contentLayout;

    /**
     * Protected, so only the concrete binding for this layout builds it, passing views it has
     * already looked up; _localFieldCount goes unchanged to ViewDataBinding.
     */
    protected OldVersionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView versionNameText, TextView versionStateButton, View contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.versionNameText = versionNameText;
        this.versionStateButton = versionStateButton;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static OldVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OldVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OldVersionBinding>inflateInternal(inflater, LayoutIds.popup_version_information, root, attachToRoot, component);
    }
}
