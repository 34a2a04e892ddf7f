/*
 * Gives the base binding's fields the 28 views of the review-topic screen, all looked up by id,
 * and holds a click listener and two Boolean flags. Each setter stores its value, sets the one
 * dirty bit, notifies observers and requests a rebind. executeBindings then applies only the click
 * listener, to layoutRoot. Setting showTopic or showReview changes the stored field and notifies
 * observers but writes nothing to any view.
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
 * Binds layout/fragment_review_topic (res/layout/fragment_review_topic.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentReviewTopicBinding2 extends app.databinding.FragmentReviewTopicBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is an index into the array that mapBindings fills, and the constructor casts
        // the entry at that same index. A view's slot must therefore match the type it is cast to,
        // for example slot 17 holds the RecyclerView for list_topics.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.barrier, 1);
        sViewsWithIds.put(ViewIds.layout_root, 2);
        sViewsWithIds.put(ViewIds.layout_content, 3);
        sViewsWithIds.put(ViewIds.icon_one, 4);
        sViewsWithIds.put(ViewIds.icon_two, 5);
        sViewsWithIds.put(ViewIds.icon_three, 6);
        sViewsWithIds.put(ViewIds.group_one, 7);
        sViewsWithIds.put(ViewIds.group_two, 8);
        sViewsWithIds.put(ViewIds.group_three, 9);
        sViewsWithIds.put(ViewIds.guideline_start, 10);
        sViewsWithIds.put(ViewIds.guideline_end, 11);
        sViewsWithIds.put(ViewIds.image_one, 12);
        sViewsWithIds.put(ViewIds.image_two, 13);
        sViewsWithIds.put(ViewIds.image_three, 14);
        sViewsWithIds.put(ViewIds.image_four, 15);
        sViewsWithIds.put(ViewIds.image_five, 16);
        sViewsWithIds.put(ViewIds.list_topics, 17);
        sViewsWithIds.put(ViewIds.list_reviews, 18);
        sViewsWithIds.put(ViewIds.switch_toggle, 19);
        sViewsWithIds.put(ViewIds.text_one, 20);
        sViewsWithIds.put(ViewIds.text_two, 21);
        sViewsWithIds.put(ViewIds.text_three, 22);
        sViewsWithIds.put(ViewIds.text_four, 23);
        sViewsWithIds.put(ViewIds.text_five, 24);
        sViewsWithIds.put(ViewIds.text_six, 25);
        sViewsWithIds.put(ViewIds.text_seven, 26);
        sViewsWithIds.put(ViewIds.text_eight, 27);
        sViewsWithIds.put(ViewIds.divider, 28);
    }

    /**
     * Stays -1 only until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public FragmentReviewTopicBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots are the root, which is slot 0, plus the 28 ids above. This count must rise
        // whenever an id is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private FragmentReviewTopicBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. None are registered, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[28]);
        // Tags the root view with this binding so the binding can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidation sets the only bit there is. The binding keeps no finer-grained
            // per-variable state.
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
        // With no included bindings, only this binding's own flag decides the answer.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids that are not declared here return false, which lets a caller tell that the variable
        // belongs to another layout.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.showTopic == variableId) {
            setShowTopic((Boolean) variable);
        } else if (BR.showReview == variableId) {
            setShowReview((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // All three setters set the same bit, so any one of them reruns the whole of
            // executeBindings.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setShowTopic(@Nullable Boolean showTopic) {
        this.mShowTopic = showTopic;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.showTopic);
        // This change still costs a full rebind pass, even though executeBindings reads neither
        // flag.
        super.requestRebind();
    }

    @Override
    public void setShowReview(@Nullable Boolean showReview) {
        this.mShowReview = showReview;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.showReview);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no local field is ever registered to trigger it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a setter that runs during the pass marks
            // the bit again for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The filter button (layout_root, shown by showFilterButton) toggles the topics.
            this.layoutRoot.setOnClickListener(mClickListener);
        }
    }
}
