/*
 * Abstract data binding for the purpose-group tab of the ingredient detail, holding only the
 * RecyclerView that a concrete subclass passes in. The three inflate overloads narrow down to one
 * that inflates fragment_ingredientdetail_purpose_group through ViewDataBinding. The class has no
 * variables and no bind method.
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
 * Abstract binding of the purpose-group tab of the ingredient detail: one list.
 */
public abstract class IngredientDetailPurposeGroupBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected IngredientDetailPurposeGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static IngredientDetailPurposeGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with the default component, so the root has no parent until the caller
        // adds it.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IngredientDetailPurposeGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IngredientDetailPurposeGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The generic inflateInternal returns the typed binding, with attachToRoot and component
        // passed through unchanged.
        return ViewDataBinding.<IngredientDetailPurposeGroupBinding>inflateInternal(inflater, LayoutIds.fragment_ingredientdetail_purpose_group, root, attachToRoot, component);
    }
}
