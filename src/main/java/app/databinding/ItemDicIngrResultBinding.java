/*
 * Binds a selectable ingredient result row: a check box, thumbnail, name, description and badge
 * found by id, plus an included ingredient card layout with its own binding. The outer binding
 * holds no variables, so its own work is clearing a dirty flag. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass on to the included card binding so the two stay
 * in step. The constructor links the child with setContainedBinding before it tags the root and
 * requests the first rebind.
 */
package app.databinding;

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
 * Binds layout/item_dic_ingr_result (res/layout/item_dic_ingr_result.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemDicIngrResultBinding extends app.databinding.DicIngrResultItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layout_ewg_score is registered on slot 0 (the root) and lands at binding
        // index 4 of the 7-slot array, where the constructor casts it to IngredientCardBinding;
        // the id table fills slots 1, 2, 3, 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_ewg_score"}, new int[] {4}, new int[] {LayoutIds.layout_ewg_score});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.check_box, 1);
        sViewsWithIds.put(ViewIds.thumbnail, 2);
        sViewsWithIds.put(ViewIds.name, 3);
        sViewsWithIds.put(ViewIds.description, 5);
        sViewsWithIds.put(ViewIds.badge, 6);
    }

    private long mDirtyFlags = -1;

    public ItemDicIngrResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemDicIngrResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (app.databinding.IngredientCardBinding) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]);
        // Links the card binding to this one as its containing binding, so the card's rebind
        // requests are routed through this parent instead of running on their own.
        setContainedBinding(this.ingredientCard);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        ingredientCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card also counts, so a caller that checks before forcing a
        // rebind does not miss a change made only inside the card.
        if (ingredientCard.hasPendingBindings()) {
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
        ingredientCard.setLifecycleOwner(lifecycleOwner);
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
        // Runs the card's pending bindings right after this level clears its flag, so every parent
        // rebind also refreshes the included layout.
        executeBindingsOn(ingredientCard);
    }
}
