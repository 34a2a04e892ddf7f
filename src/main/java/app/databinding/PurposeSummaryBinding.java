/*
 * Abstract data binding for the skin type summary layout, exposing a single nested binding for the
 * included skin type graph. The concrete subclass hands that nested binding to the constructor.
 * The two inflate overloads differ only in the binding component: the shorter one uses the
 * default, and both inflate layout_ingredientdetail_skintype_abstract.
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
 * Abstract binding for layout_ingredientdetail_skintype_abstract: the skin type summary holding the
 * included graph (layout_skin_type_graph).
 */
public abstract class PurposeSummaryBinding extends ViewDataBinding {
    /**
     * The nested SkinTypeGraphBinding of the included graph; it is reached only through this
     * field.
     */
    @NonNull
    public final SkinTypeGraphBinding graph;

    protected PurposeSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, SkinTypeGraphBinding graph) {
        super(_bindingComponent, _root, _localFieldCount);
        this.graph = graph;
    }

    @NonNull
    public static PurposeSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PurposeSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component may be null, and it is passed straight through to inflateInternal.
        return ViewDataBinding.<PurposeSummaryBinding>inflateInternal(inflater, LayoutIds.layout_ingredientdetail_skintype_abstract, root, attachToRoot, component);
    }
}
