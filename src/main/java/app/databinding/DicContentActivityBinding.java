/*
 * Holds the list view, the title text and the toolbar of the activity_dic_content_twenty layout,
 * and inflates that layout detached from any parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public abstract class DicContentActivityBinding extends ViewDataBinding {

    @NonNull
    public final ListView listView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final CustomToolbarWrapper toolbar;

    public DicContentActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ListView listView, TextView titleTextView,
        CustomToolbarWrapper toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static DicContentActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default DataBindingComponent, which is null when none has been
        // registered.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DicContentActivityBinding inflate(@NonNull LayoutInflater inflater,
        Object component) {
        // With a null parent and attachToRoot false, nothing is attached; the caller places the
        // returned root, for example as the activity content.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_dic_content_twenty, null, false, component);
    }
}
