/*
 * Concrete binding for the try-sample category layout, with one TextView in slot 1 and one
 * variable, trySample. setTrySample stores the sample, sets dirty bit 1 and requests a rebind.
 * executeBindings then fills the text view with a formatted string built from the sample's
 * category name and count. The flags are read and cleared under the instance lock, so a setter
 * that runs during the pass sets its bit again for the next one.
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
 * Binds layout/fragment_try_sample_category (res/layout/fragment_try_sample_category.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentTrySampleCategoryBinding extends app.databinding.TrySampleCategoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id, so the map stays empty; the text view is found through its
        // binding tag.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView1;

    public FragmentTrySampleCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root and 1 for the tagged TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentTrySampleCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView1.setTag(null);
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
        // Only BR.trySample is accepted. Other ids return false, and a value of another type fails
        // the cast.
        if (BR.trySample == variableId) {
            setTrySample((app.model.TrySample) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTrySample(@Nullable app.model.TrySample trySample) {
        this.trySample = trySample;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.trySample);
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
            // Copies the flags, then clears them, under the lock. A setter that runs after this
            // point marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Skipped when nothing is dirty or trySample is null. A null sample leaves the previous
        // text on screen rather than clearing it. Otherwise the category name and then the count,
        // for example a name and 12, go in that order as the format arguments of the string
        // resource.
        if (dirtyFlags != 0 && trySample != null) {
            // The banner names the sample category and how many samples it holds.
            mboundView1.setText(mboundView1.getResources().getString(app.res.StringRes.try_sample_category_banner,
                trySample.getSampleCategoryName(), trySample.getSampleCountInCategory()));
        }
    }
}
