/*
 * Binds one review's content block, combining its own views with three included child bindings for
 * labels, expert labels and the like actions. goodContent and badContent are stored, flagged and
 * then written to their text views on the next pass. Invalidating, pending checks, lifecycle
 * changes and each binding pass are all passed on to the three children, so they update together
 * with this block.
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
 * Binds layout/layout_review_content (res/layout/layout_review_content.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ReviewContentBinding extends app.databinding.LayoutReviewContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layouts sit inside the view at slot 0, and their bindings are placed at
        // slots 2, 3 and 4, which the constructor casts to the three child binding types in that
        // order.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"layout_review_labels", "layout_review_ggom_labels", "layout_review_actions"}, new int[] {2, 3, 4}, new int[] {LayoutIds.layout_review_labels, LayoutIds.layout_review_ggom_labels, LayoutIds.layout_review_actions});
        sViewsWithIds = new SparseIntArray();
        // The remaining ids fill slots 1 and 5 to 9, giving the ten slots that mapBindings is
        // asked for.
        sViewsWithIds.put(ViewIds.image_list, 1);
        sViewsWithIds.put(ViewIds.good_text, 5);
        sViewsWithIds.put(ViewIds.bad_text, 6);
        sViewsWithIds.put(ViewIds.addition_text, 7);
        sViewsWithIds.put(ViewIds.more_button, 8);
        sViewsWithIds.put(ViewIds.comment_button, 9);
    }

    private long mDirtyFlags = -1;

    public ReviewContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ReviewContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (app.databinding.LayoutReviewLabelsBinding) bindings[2]
            , (app.databinding.LayoutReviewGgomLabelsBinding) bindings[3]
            , (app.databinding.LayoutReviewActionsBinding) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]);
        // Registering each child makes it a contained binding of this one. Without this, the
        // children would not be tied to this binding's lifecycle owner or rebinding.
        setContainedBinding(this.labelsLayout);
        setContainedBinding(this.ggomLayout);
        setContainedBinding(this.likeLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Children are invalidated too, so a full refresh of this block also refreshes the labels
        // and like row.
        labelsLayout.invalidateAll();
        ggomLayout.invalidateAll();
        likeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true if this block or any child still has work, so a caller waiting for a
        // settled view checks all four.
        if (labelsLayout.hasPendingBindings()) {
            return true;
        }
        if (ggomLayout.hasPendingBindings()) {
            return true;
        }
        if (likeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only these two ids are accepted. Casting a non-CharSequence value throws
        // ClassCastException rather than returning false.
        if (BR.goodContent == variableId) {
            setGoodContent((java.lang.CharSequence) variable);
        } else if (BR.badContent == variableId) {
            setBadContent((java.lang.CharSequence) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setGoodContent(@Nullable java.lang.CharSequence goodContent) {
        this.goodContent = goodContent;
        synchronized (this) {
            // Both texts share bit 1, so changing either one rewrites both text views on the next
            // pass.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.goodContent);
        super.requestRebind();
    }

    @Override
    public void setBadContent(@Nullable java.lang.CharSequence badContent) {
        this.badContent = badContent;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.badContent);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is handed to each child explicitly, because the children hold their own
        // lifecycle state.
        super.setLifecycleOwner(lifecycleOwner);
        labelsLayout.setLifecycleOwner(lifecycleOwner);
        ggomLayout.setLifecycleOwner(lifecycleOwner);
        likeLayout.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0;
        }
        // Only the initial invalidateAll and the two setters set bits, so every non-zero snapshot
        // means one or both texts may have changed. A null content clears the text view.
        if (dirtyFlags != 0) {
            // the good and bad texts show their variables (the layout's lost text expressions)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(goodText, goodContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(badText, badContent);
        }
        // Children run after this block's own views are set, and executeBindingsOn skips any child
        // that has nothing pending.
        executeBindingsOn(labelsLayout);
        executeBindingsOn(ggomLayout);
        executeBindingsOn(likeLayout);
    }
}
