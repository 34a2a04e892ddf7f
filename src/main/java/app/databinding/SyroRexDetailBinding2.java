/*
 * Concrete binding for the review detail layout: it finds the views once, keeps one dirty flag and
 * copies six fields of the current SyroRexDetailEntity into six text views. The constructor maps
 * the view tree into a 12-slot array, hands slots 1 to 5 to the parent's public fields, keeps
 * slots 6 to 11 privately, and then calls invalidateAll so a first pass is scheduled. setReview,
 * directly or through setVariable, stores the entity and raises the flag; executeBindings, run
 * later by ViewDataBinding, clears the flag and writes the texts. The flag is only read or written
 * inside synchronized (this) blocks.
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
 * Binds layout/activity_pigment_review_detail (res/layout/activity_pigment_review_detail.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class SyroRexDetailBinding2 extends app.databinding.SyroRexDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, for example toolbar_wrapper to slot
        // 1; the private constructor casts slots 1 to 5 in this same order, so the two must be
        // changed together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar_wrapper, 1);
        sViewsWithIds.put(ViewIds.scroll_view, 2);
        sViewsWithIds.put(ViewIds.image_container, 3);
        sViewsWithIds.put(ViewIds.detail_button, 4);
        sViewsWithIds.put(ViewIds.scroll_to_top_button, 5);
    }

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true before the first
     * executeBindings; afterwards only the 1L bit is used.
     */
    private long mDirtyFlags = -1;
    /**
     * The six text views that executeBindings fills with the review's fields; they are held
     * privately, not exposed like the parent's fields.
     */
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;
    private final android.widget.TextView mboundView10;
    private final android.widget.TextView mboundView11;

    public SyroRexDetailBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, slots 0 to 11, of which the constructor reads 1 to
        // 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SyroRexDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        // Clearing the tag the view carried from the layout leaves setTag free for other code; the
        // same is done for each of the six text views.
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        // Tags the root with this binding so a later bind on the same view returns this instance
        // instead of mapping the tree again.
        setRootTag(root);
        // Schedules the first pass, so the texts are written even if setReview is never called; in
        // that case they are all set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, bringing the initial -1 down to the single bit; any
            // non-zero value makes executeBindings write all six texts.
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
        // Any other id returns false so the caller can tell this layout has no such variable; a
        // value that is not a SyroRexDetailEntity makes the cast throw ClassCastException, while
        // null is accepted.
        if (BR.review == variableId) {
            setReview((pigment.model.SyroRexDetailEntity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setReview(@Nullable pigment.model.SyroRexDetailEntity review) {
        // The field is written before the flag is raised, so the pass that the flag triggers reads
        // the new entity.
        this.mReview = review;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies observers of this binding that review changed, then requestRebind schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(BR.review);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing in this binding is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flag in one locked step means a setReview arriving during the
        // writes raises the flag again and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The colour review: its writer and skin tone, the product, and the good/bad texts.
            mboundView6.setText(mReview != null ? mReview.getWriterNickname() : null);
            mboundView7.setText(mReview != null ? mReview.getWriterSkinTone() : null);
            mboundView8.setText(mReview != null ? mReview.getBrandName() : null);
            mboundView9.setText(mReview != null ? mReview.getProductName() : null);
            mboundView10.setText(mReview != null ? mReview.getGoodReviewText() : null);
            mboundView11.setText(mReview != null ? mReview.getBadReviewText() : null);
        }
    }
}
