/*
 * Concrete binding for the terms screen, which has no variables: it only finds four views and
 * hands them to the parent. The constructor maps five slots and casts slots 1 to 4 to an
 * AppBarLayout, a SubTab, a CustomToolbarWrapper and a NonSwipeViewPager. It then tags the root
 * and schedules a pass. That pass, executeBindings, only clears the dirty flag, since there is
 * nothing to write.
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
 * Binds layout/activity_terms (res/layout/activity_terms.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class TermsBinding2 extends app.databinding.TermsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the order of the casts in the private constructor; a
        // mismatch would throw ClassCastException when the binding is built.
        sViewsWithIds.put(ViewIds.app_bar, 1);
        sViewsWithIds.put(ViewIds.sub_tab, 2);
        sViewsWithIds.put(ViewIds.toolbar, 3);
        sViewsWithIds.put(ViewIds.view_pager, 4);
    }

    /**
     * -1 makes hasPendingBindings true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public TermsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size, slots 0 to 4, of which the constructor reads 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TermsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (kr.co.dralero.valrazo.presentation.sign.signin.view.component.SubTab) bindings[2]
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[3]
            , (kr.co.dralero.valrazo.presentation.common.custom.NonSwipeViewPager) bindings[4]);
        setRootTag(root);
        // The scheduled pass only clears the flag, since the layout has nothing to bind.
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
        // False for every id: this layout has no variables, so a caller of setVariable learns that
        // nothing was applied.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false until
        // invalidateAll raises it again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
