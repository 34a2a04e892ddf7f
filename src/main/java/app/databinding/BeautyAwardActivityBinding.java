/*
 * Holds the fragment container and the toolbar of the beauty award screen, and inflates the
 * activity_valrazo_beauty_award layout through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public abstract class BeautyAwardActivityBinding extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView container;
    @NonNull
    public final CustomToolbarWrapper toolbar;

    public BeautyAwardActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FragmentContainerView container, CustomToolbarWrapper toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toolbar = toolbar;
    }

    @NonNull
    public static BeautyAwardActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BeautyAwardActivityBinding inflate(@NonNull LayoutInflater inflater,
        Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root itself.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_valrazo_beauty_award, null, false, component);
    }
}
