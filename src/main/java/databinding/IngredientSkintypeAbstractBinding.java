/*
 * Concrete data binding for a skin-type summary whose only content is an included skin-type graph
 * binding in slot 1. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * forward to that child. The graph is therefore invalidated, checked, given the lifecycle owner
 * and rebound along with this binding. The layout itself has no variables.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/layout_ingredientdetail_skintype_abstract (res/layout/layout_ingredientdetail_skintype_abstract.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class IngredientSkintypeAbstractBinding extends app.databinding.PurposeSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts(2) matches the two-slot bindings array. setIncludes records that the
        // view at index 0 contains layout_skin_type_graph, whose binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"layout_skin_type_graph"}, new int[] {1}, new int[] {LayoutIds.layout_skin_type_graph});
        // The map is left empty because no view is looked up by id.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public IngredientSkintypeAbstractBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private IngredientSkintypeAbstractBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.databinding.SkinTypeGraphBinding) bindings[1]);
        // Links the graph binding as a child of this one, using the graph field that the super
        // constructor has just set.
        setContainedBinding(this.graph);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidating the child too makes a full rebind also redraw the graph.
        graph.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending counts the child as well, so this returns true when only the graph has work
        // left.
        if (graph.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any LiveData bindings inside the graph follow this
        // binding's lifecycle.
        graph.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the graph's pending bindings after this binding's own pass, which has nothing to
        // set.
        executeBindingsOn(graph);
    }
}
