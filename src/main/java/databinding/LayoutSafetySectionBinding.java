/*
 * Wraps a section whose only content is an included child binding, which the superclass holds as
 * safetySection. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * pass through to that child, so marking, checking or running this binding also covers the
 * included layout. No variables are accepted at this level.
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
 * Binds layout/layout_safety_section (res/layout/layout_safety_section.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutSafetySectionBinding extends app.databinding.SafetySectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The one include entry belongs to the root at index 0. It sends the
        // layout_ingredientdetail_safety_abstract tag to slot 1, together with the layout id used
        // to build that child's binding.
        sIncludes.setIncludes(0, new String[] {"layout_ingredientdetail_safety_abstract"}, new int[] {1}, new int[] {LayoutIds.layout_ingredientdetail_safety_abstract});
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public LayoutSafetySectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root is at 0 and the included child's binding is at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutSafetySectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.databinding.ContentSectionBinding) bindings[1]);
        // Links the child to this binding as its container, which the library uses to send the
        // child's rebind requests through here.
        setContainedBinding(this.safetySection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidates the child as well, so a full refresh reaches the included views.
        safetySection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own bit is
        // clear.
        if (safetySection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every id. Variables of the included layout have to be set on safetySection
        // itself.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner down, so the child observes under the same lifecycle as
        // this binding.
        safetySection.setLifecycleOwner(lifecycleOwner);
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
        // Runs the child's pending bindings in the same pass; this binding sets no values of its
        // own.
        executeBindingsOn(safetySection);
    }
}
