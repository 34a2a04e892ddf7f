/*
 * Declares the binding for one keyword row of the search autocomplete, exposing its single text
 * view. Every inflate overload ends in the four-argument one, which passes the
 * item_search_query_autocomplete layout id to ViewDataBinding.inflateInternal and falls back to
 * the default binding component when none is given.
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
 * Abstract binding of a keyword row in the search autocomplete.
 */
public abstract class KeywordItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView textKeyword;

    /**
     * The text view comes from the subclass that maps the inflated layout, so textKeyword is set
     * once here and never reassigned.
     */
    protected KeywordItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textKeyword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textKeyword = textKeyword;
    }

    @NonNull
    public static KeywordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the row is inflated detached, and the caller
        // must add it to a container.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static KeywordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static KeywordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<KeywordItemBinding>inflateInternal(inflater, LayoutIds.item_search_query_autocomplete, root, attachToRoot, component);
    }
}
