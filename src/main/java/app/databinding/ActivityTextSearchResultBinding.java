/*
 * Gives typed access to the text-search-result layout's ComposeView, so the activity can put
 * Compose content into that header slot. Three inflate overloads converge on one inflateInternal
 * call, and the shorter ones supply a null parent, no attachment and the default binding
 * component.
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
 * Abstract binding of the text search result screen: a compose header.
 */
public abstract class ActivityTextSearchResultBinding extends ViewDataBinding {
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeHeader;

    /**
     * Protected, so only subclasses can build it; composeHeader is fixed here and never
     * reassigned.
     */
    protected ActivityTextSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.compose.ui.platform.ComposeView composeHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeHeader = composeHeader;
    }

    @NonNull
    public static ActivityTextSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTextSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTextSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot only has an effect when root is non-null; otherwise the tree comes back
        // detached.
        return ViewDataBinding.<ActivityTextSearchResultBinding>inflateInternal(inflater, LayoutIds.activity_text_search_result, root, attachToRoot, component);
    }
}
