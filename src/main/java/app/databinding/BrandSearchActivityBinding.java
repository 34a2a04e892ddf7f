/*
 * Exposes the views of the brand search screen (a toolbar, a search field, a result list, and two
 * layouts for the default and empty states) and inflates that layout. The constructor only stores
 * the views it receives, matched by parameter position.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.search.BrandSearchEditTextView;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public abstract class BrandSearchActivityBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout defaultLayout;
    @NonNull
    public final LinearLayout emptyContainer;
    @NonNull
    public final ListView listView;
    @NonNull
    public final BrandSearchEditTextView searchEditText;
    @NonNull
    public final CustomToolbarWrapper toolbar;

    /**
     * The view parameters must come in this exact order, because each one is paired with its field
     * only by position.
     */
    public BrandSearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout defaultLayout, LinearLayout emptyContainer, ListView listView,
        BrandSearchEditTextView searchEditText, CustomToolbarWrapper toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.defaultLayout = defaultLayout;
        this.emptyContainer = emptyContainer;
        this.listView = listView;
        this.searchEditText = searchEditText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static BrandSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default DataBindingComponent, which is null when none has been
        // registered.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BrandSearchActivityBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // activity_brand_search is inflated detached, with a null parent and attachToRoot false,
        // so the binding's root has to be attached by the caller.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_brand_search, null, false, component);
    }
}
