/*
 * Finds eight views of the pigment section by id and hands them to the superclass fields. It
 * tracks one dirty flag for its two variables, the review click listener and the view model. Each
 * setter stores its value, marks the flag, notifies property observers and schedules a rebind. The
 * rebind pass only clears the flag, so no view is touched here. The constructor ends with
 * invalidateAll so that the first pass is queued.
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
 * Binds layout/fragment_pigment (res/layout/fragment_pigment.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentLandingSectionPigmentBinding extends app.databinding.PigmentFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns. Slots 1 to 8 must match
        // the casts in the private constructor, and slot 0 is never read.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.category_list, 1);
        sViewsWithIds.put(ViewIds.layout_request_pigment, 2);
        sViewsWithIds.put(ViewIds.request_pigment_tooltip, 3);
        sViewsWithIds.put(ViewIds.rv_pigment_image, 4);
        sViewsWithIds.put(ViewIds.similar_color_list, 5);
        sViewsWithIds.put(ViewIds.tab_skin_tone, 6);
        sViewsWithIds.put(ViewIds.user_review_list, 7);
        sViewsWithIds.put(ViewIds.write_review, 8);
    }

    /**
     * A nonzero value means a rebind is pending. It starts at -1 with all bits set, and
     * invalidateAll in the constructor narrows it to the single bit 1 that every setter uses.
     */
    private long mDirtyFlags = -1;

    public FragmentLandingSectionPigmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 9 covers slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentLandingSectionPigmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (kr.co.dralero.valrazo.presentation.view.toolbar.CustomTooltipView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]);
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

    /**
     * Dispatches a generic variable id to the typed setter and returns true only for the two ids
     * this layout declares. Any other id returns false and leaves state unchanged. A value of the
     * wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.reviewClickListener == variableId) {
            setReviewClickListener((View.OnClickListener) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.PigmentDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setReviewClickListener(@Nullable View.OnClickListener reviewClickListener) {
        this.mReviewClickListener = reviewClickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Observers registered with addOnPropertyChangedCallback hear about the new listener
        // before the scheduled rebind runs.
        notifyPropertyChanged(BR.reviewClickListener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.PigmentDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the same lock as the setters, so a setter that races this pass
        // sets the flag again and another pass follows.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
