/*
 * Concrete binding for the sample goods review write screen. Three views (a button, a list and a
 * toolbar) are found by id into a 4-slot array and passed to the superclass. Two variables, a view
 * model and a loading flag, are set through setters that mark one dirty bit and request a rebind.
 * executeBindings reads and clears that bit and, when it was set, derives the button's enabled
 * state from the loading flag.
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
 * Binds layout/activity_sample_goods_review_write (res/layout/activity_sample_goods_review_write.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class SampleGoodsReviewWriteBinding extends app.databinding.SampleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null for the include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 3 must match the casts in the private constructor; slot 0 is the root,
        // giving the 4 slots passed to mapBindings.
        sViewsWithIds.put(ViewIds.button, 1);
        sViewsWithIds.put(ViewIds.list, 2);
        sViewsWithIds.put(ViewIds.toolbar, 3);
    }

    /**
     * -1 marks the binding pending before the first invalidateAll; after that only bit 1 is used.
     */
    private long mDirtyFlags = -1;

    public SampleGoodsReviewWriteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SampleGoodsReviewWriteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[3]);
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings, so the button state is
        // applied once after inflation.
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
        // Unknown ids return false; a value of the wrong class fails at the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.sample.viewmodel.GoodsReviewViewModel) variable);
        } else if (BR.loading == variableId) {
            setLoading((java.lang.Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.sample.viewmodel.GoodsReviewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Both setters share this one bit, so a change to either reruns the whole binding.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLoading(@Nullable java.lang.Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.loading);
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
            // Reads and clears the flags in one locked step. A setter that runs after this point
            // leaves a fresh bit for the next pass, not a lost update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A zero value skips the work. Boolean.TRUE.equals treats null and FALSE alike: loading
        // null or false disables the button, and only TRUE enables it.
        if (dirtyFlags != 0) {
            // The submit button is enabled once every item is checked (the screen's "loading" variable).
            button.setEnabled(Boolean.TRUE.equals(loading));
        }
    }
}
