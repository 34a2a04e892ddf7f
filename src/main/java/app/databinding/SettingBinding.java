/*
 * Holds the settings screen's toolbar, list and compose view as final fields and inflates
 * activity_setting. The one-argument inflate passes a null parent, no attach and the default
 * component to the four-argument form, which calls inflateInternal. Subclasses supply the three
 * views through the protected constructor, in the order toolbar, list, compose view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.res.LayoutIds;

/**
 * Abstract binding of the settings screen (activity_setting): the toolbar, the settings list and the
 * compose view that hosts the snack bar.
 */
public abstract class SettingBinding extends ViewDataBinding {
    @NonNull
    public final kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbarLayout;

    @NonNull
    public final RecyclerView rvSetting;

    @NonNull
    public final ComposeView composeView;

    protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount, kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbarLayout, RecyclerView rvSetting, ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.rvSetting = rvSetting;
        this.composeView = composeView;
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned root is not attached to
        // anything, and the caller places it, for example with setContentView on
        // binding.getRoot().
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns whatever binding class activity_setting is registered to, typed as
        // SettingBinding.
        return ViewDataBinding.<SettingBinding>inflateInternal(inflater, LayoutIds.activity_setting, root, attachToRoot, component);
    }
}
