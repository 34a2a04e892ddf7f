/*
 * Gives typed access to the single ComposeView top bar of the activity_search_suggestions layout,
 * into which Compose content can be set. Every inflate overload ends in the four-argument one,
 * which hands the layout id to ViewDataBinding.inflateInternal and returns the concrete subclass
 * it creates.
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
 * Abstract binding of the search suggestions screen: a compose top bar.
 */
public abstract class ActivitySearchSuggestionsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.compose.ui.platform.ComposeView topBar;

    protected ActivitySearchSuggestionsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.compose.ui.platform.ComposeView topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topBar = topBar;
    }

    @NonNull
    public static ActivitySearchSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment, using the default binding component.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchSuggestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params; with true, the inflated view
        // is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchSuggestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySearchSuggestionsBinding>inflateInternal(inflater, LayoutIds.activity_search_suggestions, root, attachToRoot, component);
    }
}
