/*
 * Abstract data binding for the purpose group section, whose one public member is the nested
 * binding for the included purpose graph. A concrete subclass passes that nested binding to the
 * constructor. Both inflate overloads reach inflateInternal with layout_purpose_group_section; the
 * three-argument form fills in the default binding component.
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
 * Abstract binding for layout_purpose_group_section: the purpose group section holding the included
 * graph (layout_ingredientdetail_purpose_group_abstract).
 */
public abstract class PurposeGroupBinding extends ViewDataBinding {
    /**
     * The included layout's own binding, which gives callers its views and title and show-graph
     * setters through this field.
     */
    @NonNull
    public final PurposeGraphBinding graph;

    protected PurposeGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, PurposeGraphBinding graph) {
        super(_bindingComponent, _root, _localFieldCount);
        this.graph = graph;
    }

    @NonNull
    public static PurposeGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PurposeGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is implied by the type argument, so the layout id must produce a
        // PurposeGroupBinding subclass.
        return ViewDataBinding.<PurposeGroupBinding>inflateInternal(inflater, LayoutIds.layout_purpose_group_section, root, attachToRoot, component);
    }
}
