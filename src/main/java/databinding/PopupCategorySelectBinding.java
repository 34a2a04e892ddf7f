/*
 * Wires the category-select popup by finding five views by id: barrier, dim view, icon, category
 * window and title text. It passes them in that order to the superclass constructor. The bindings
 * array filled by mapBindings has six slots, with slot 0 for the root. A single dirty bit tracks
 * whether a rebind is pending. The constructor sets the bit and schedules a pass, and
 * executeBindings only clears it, because no variables or observed fields exist here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/popup_category_select (res/layout/popup_category_select.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class PopupCategorySelectBinding extends app.databinding.CategorySelectPopupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 5 must match the order of the casts in the private constructor; a view of
        // the wrong type under an id makes that cast throw during construction.
        sViewsWithIds.put(ViewIds.barrier, 1);
        sViewsWithIds.put(ViewIds.dim_view, 2);
        sViewsWithIds.put(ViewIds.icon_view, 3);
        sViewsWithIds.put(ViewIds.category_window, 4);
        sViewsWithIds.put(ViewIds.title_text, 5);
    }

    private long mDirtyFlags = -1;

    public PopupCategorySelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PopupCategorySelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass is told there are no observable fields to watch, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (kr.co.dralero.valrazo.presentation.common.view.CategoryListWindow) bindings[4]
            , (android.widget.TextView) bindings[5]);
        // Tags the root so the library can later find this binding from the view, for example
        // through DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings instead of running it now.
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
        // No variables are declared, so every id is refused.
        return false;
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
    }
}
