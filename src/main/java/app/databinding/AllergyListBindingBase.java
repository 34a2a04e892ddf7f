/*
 * Exposes the allergy list screen's list view, title text and toolbar, all fixed at construction.
 * The inflate overloads create the views from the allergy dictionary layout, and the bind
 * overloads wrap a tree already inflated from it. In both cases omitted arguments fall back to a
 * null parent, no attachment and DataBindingUtil's default component.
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
 * Abstract binding for the allergy ingredient list screen: the ingredient list, the title text and the toolbar.
 */
public abstract class AllergyListBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.ListView ingredientList;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbarWrapper;

    /**
     * Super receives the component, the root view and the number of observable local fields. The
     * three view references are then assigned and stay the same for the binding's life.
     */
    public AllergyListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ListView ingredientList, android.widget.TextView titleText, kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbarWrapper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ingredientList = ingredientList;
        this.titleText = titleText;
        this.toolbarWrapper = toolbarWrapper;
    }

    @NonNull
    public static AllergyListBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AllergyListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AllergyListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AllergyListBindingBase>inflateInternal(inflater, LayoutIds.activity_dic_content_allergy, root, attachToRoot, component);
    }

    public static AllergyListBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AllergyListBindingBase bind(@NonNull View view, @Nullable Object component) {
        // Uses the same layout id as inflate, so the view passed in must have been inflated from
        // that layout.
        return (AllergyListBindingBase) ViewDataBinding.bind(component, view, LayoutIds.activity_dic_content_allergy);
    }
}
