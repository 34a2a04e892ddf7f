/*
 * Base binding for the activity_search_recently_viewed layout, exposing a ComposeView and a frame
 * container with no variables. inflate creates it with no parent, using the default or a given
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class SearchRecentlyViewedBinding extends ViewDataBinding {
    public final ComposeView composeView;
    public final FrameLayout container;

    /**
     * ComposeView comes first, then the FrameLayout.
     */
    public SearchRecentlyViewedBinding(Object paramObject, View paramView, int paramInt, ComposeView paramComposeView, FrameLayout paramFrameLayout) {
        super(paramObject, paramView, paramInt);
        this.composeView = paramComposeView;
        this.container = paramFrameLayout;
    }

    public static SearchRecentlyViewedBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static SearchRecentlyViewedBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // The root is returned unattached because the parent is null and attach is false.
        return (SearchRecentlyViewedBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_search_recently_viewed, null, false, paramObject);
    }
}
