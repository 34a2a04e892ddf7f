/*
 * Binds an ingredient-count header row. The constructor takes the root, a ComposeView found by id
 * and a text view. Each change to the count marks the binding dirty and asks for a rebind. When
 * the rebind runs, executeBindings formats the count into a string resource on the text view. The
 * dirty flag is the one piece of state shared by the setter, invalidateAll and the rebind, and
 * every access to it holds the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/item_safety_ingredient_header (res/layout/item_safety_ingredient_header.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemSafetyIngredientHeaderBinding extends databinding.SearchSimilarProductBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array that mapBindings fills; safety_section goes to slot 1,
     * which the constructor hands to the superclass as its ComposeView.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.safety_section, 1);
    }

    /**
     * Starts with every bit set; invalidateAll in the constructor then narrows it to the one bit
     * this binding uses, so any nonzero value means a rebind is owed.
     */
    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView2;

    public ItemSafetyIngredientHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the root, 1 for the ComposeView found by id, and 2 for the text view,
        // which is not in sViewsWithIds and so is filled from the view's binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemSafetyIngredientHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clears the binding tag from the view once it is held in a field.
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false, telling the caller that the variable does not belong to this
        // layout.
        if (BR.count == variableId) {
            setCount((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setCount(int count) {
        this.mCount = count;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared in one locked step, so a setCount that arrives
            // afterwards sets the bit again and gets its own pass.
            mDirtyFlags = 0;
        }
        // With a count of 3, getString receives 3 as the format argument of ingredient_count.
        if (dirtyFlags != 0) {
            // The header counts the product's ingredients.
            mboundView2.setText(mboundView2.getResources().getString(app.res.StringRes.ingredient_count, mCount));
        }
    }
}
