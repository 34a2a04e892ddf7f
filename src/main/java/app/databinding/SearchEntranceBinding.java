/*
 * Binds the search entrance screen as a ComposeView plus a FrameLayout container and inflates
 * activity_search_entrance detached, with a null root and attachRoot false. The one-argument
 * overload only adds the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class SearchEntranceBinding extends ViewDataBinding {
    public final ComposeView composeView;
    public final FrameLayout container;

    public SearchEntranceBinding(Object obj, View view, int i, ComposeView composeView, FrameLayout frameLayout) {
        super(obj, view, i);
        this.composeView = composeView;
        this.container = frameLayout;
    }

    public static SearchEntranceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SearchEntranceBinding inflate(LayoutInflater inflater, Object component) {
        // The cast requires the layout's generated binding to extend this class.
        return (SearchEntranceBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_search_entrance, null, false, component);
    }
}
