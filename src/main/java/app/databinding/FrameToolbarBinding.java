/*
 * Holds a toolbar and a FrameLayout container, storing the two views it is constructed with, and
 * offers no inflate method.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public abstract class FrameToolbarBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CustomToolbarWrapper toolbar;

    public FrameToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout container, CustomToolbarWrapper toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toolbar = toolbar;
    }
}
