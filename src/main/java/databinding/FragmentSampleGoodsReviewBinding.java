/*
 * Binds the sample goods review layout: one review list found by id and an included content-title
 * header, with no variables. Invalidation, pending checks, the lifecycle owner and each rebind
 * pass all extend to the header binding, so the header is refreshed whenever this binding is.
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
 * Binds layout/fragment_sample_goods_review (res/layout/fragment_sample_goods_review.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentSampleGoodsReviewBinding extends app.databinding.SampleGoodsReviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The header is included in the root view at index 0 and lands in slot 2, while
        // sViewsWithIds puts the review list in slot 1. The length of 3 given to mapBindings
        // covers both.
        sIncludes.setIncludes(0, new String[] {"component_contents_title"}, new int[] {2}, new int[] {LayoutIds.component_contents_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.review_list, 1);
    }

    private long mDirtyFlags = -1;

    public FragmentSampleGoodsReviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentSampleGoodsReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (app.databinding.ComponentContentsTitleBinding) bindings[2]);
        // Routes the header's own rebind requests through this binding.
        setContainedBinding(this.reviewHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        reviewHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending header changes count as pending here even after this binding's own flag is
        // cleared.
        if (reviewHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        reviewHeader.setLifecycleOwner(lifecycleOwner);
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
        // Runs the header's pending bindings inside this pass; without it, the header's changes
        // would not be applied by this pass.
        executeBindingsOn(reviewHeader);
    }
}
