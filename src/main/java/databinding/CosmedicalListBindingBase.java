/*
 * Declares the abstract binding type for activity_dic_content_cosmedical. It keeps six non-null
 * view references, which a subclass constructor passes in a fixed order. Each inflate overload
 * forwards to the four-argument one, filling in a null parent, no attachment and the default
 * component as needed. The bind pair wraps a view that is already inflated from the same layout.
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
 * Abstract binding for the functional (cosmedical) ingredient screen: the toolbar, title and description texts and the three group buttons.
 */
public abstract class CosmedicalListBindingBase extends ViewDataBinding {
    @NonNull
    public final kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbarWrapper;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView descriptionText;

    @NonNull
    public final android.widget.TextView sunscreenButton;

    @NonNull
    public final android.widget.TextView wrinkleButton;

    @NonNull
    public final android.widget.TextView whiteningButton;

    /**
     * The parameter order here must match the order a subclass uses when it passes views from its
     * bindings array.
     */
    public CosmedicalListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbarWrapper, android.widget.TextView titleText, android.widget.TextView descriptionText, android.widget.TextView sunscreenButton, android.widget.TextView wrinkleButton, android.widget.TextView whiteningButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarWrapper = toolbarWrapper;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.sunscreenButton = sunscreenButton;
        this.wrinkleButton = wrinkleButton;
        this.whiteningButton = whiteningButton;
    }

    @NonNull
    public static CosmedicalListBindingBase inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the caller must attach the returned root view
        // itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CosmedicalListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CosmedicalListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument lets inflateInternal return this type without an explicit cast.
        return ViewDataBinding.<CosmedicalListBindingBase>inflateInternal(inflater, LayoutIds.activity_dic_content_cosmedical, root, attachToRoot, component);
    }

    public static CosmedicalListBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CosmedicalListBindingBase bind(@NonNull View view, @Nullable Object component) {
        // Works only on a view that was inflated from activity_dic_content_cosmedical, because the
        // result is cast to this type.
        return (CosmedicalListBindingBase) ViewDataBinding.bind(component, view, LayoutIds.activity_dic_content_cosmedical);
    }
}
