/*
 * Abstract binding for the skin type graph. It holds the ingredient summary the graph is drawn
 * from and inflates layout_skin_type_graph with the default binding component. setSummary is left
 * to a subclass, and getSummary only returns what that setter stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ingredient3.IngredientsSummary;
import app.res.LayoutIds;

/**
 * Abstract binding for layout_skin_type_graph: the skin type graph of an ingredient summary.
 */
public abstract class SkinTypeGraphBinding extends ViewDataBinding {
    @Nullable
    protected IngredientsSummary mSummary;

    protected SkinTypeGraphBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSummary(@Nullable IngredientsSummary summary);

    @Nullable
    public IngredientsSummary getSummary() {
        // Returns null until a subclass setter has stored a summary.
        return mSummary;
    }

    @NonNull
    public static SkinTypeGraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Always uses the library's default component; no overload takes another component.
        return ViewDataBinding.<SkinTypeGraphBinding>inflateInternal(inflater, LayoutIds.layout_skin_type_graph, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
