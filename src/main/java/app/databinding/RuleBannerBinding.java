/*
 * Binds a rule banner that shows a formatted review count and hides that count unless the banner
 * is highlighted. Two setters feed executeBindings through bits in mDirtyFlags. Each pass writes
 * the text only when the count or a full refresh is pending, and the visibility only when the
 * highlight or a full refresh is pending. The class extends LayoutReviewRuleBannerBinding, the
 * type ProductReviewHeaderBinding holds as its banner.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.IndexConstants;
import app.res.StringRes;
import app.res.ViewIds;

public class RuleBannerBinding extends LayoutReviewRuleBannerBinding {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final TextView countTextView;
    public final FrameLayout mboundView0;
    /**
     * The bits are 0x1 for highlighted, 0x2 for the review count and 0x4 for a full refresh.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The banner text has no expression and is located by id into slot 2; slot 1 is the count
        // view and slot 0 the root.
        sViewsWithIds.put(ViewIds.rule_banner_text_view, 2);
    }

    public RuleBannerBinding(DataBindingComponent bindingComponent, 
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public RuleBannerBinding(DataBindingComponent bindingComponent, 
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2] 
            );
        this.mboundView0 = (FrameLayout) bindings[0] ;
        this.mboundView0.setTag(null);
        this.countTextView = (TextView) bindings[1];
        countTextView.setTag(null);

        this.setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 on its own makes the next pass write both the text (mask 0x6) and the
                // visibility (mask 0x5).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    @Override
        public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (IndexConstants.highlighted == variableId) {
            // These are unboxing casts: null throws NullPointerException and a value of another
            // type throws ClassCastException.
            setHighlighted((boolean) variable);
        }
        else if (IndexConstants.reviewCount == variableId) {
            setReviewCount((int) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHighlighted(boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(IndexConstants.highlighted);
        super.requestRebind();
    }
    @Override
    public void setReviewCount(int ReviewCount) {
        this.reviewCount = ReviewCount;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(IndexConstants.reviewCount);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean highlighted = this.highlighted;
        int reviewCount = this.reviewCount;
        // 0 is View.VISIBLE, and it is replaced only when the highlight is pending and false.
        int countTextViewVisibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= highlighted ? 0x10L : 0x8L;
            }
            if (!highlighted) {
                // 8 is View.GONE. For example, setHighlighted(false) sets 0x1, and 0x1 & 0x5 is
                // nonzero, so the count view is hidden; 0x1 & 0x6 is 0, so the text is left as it
                // was.
                countTextViewVisibility = 8;
            }
        }
        String reviewCountText = null;
        if ((dirtyFlags & 0x6L) != 0) {
            // The count is the format argument of product_review_count, read from the count view's
            // resources so the current configuration applies.
            reviewCountText = this.countTextView.getResources().getString(StringRes.product_review_count, reviewCount);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.countTextView, reviewCountText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.countTextView.setVisibility(countTextViewVisibility);
        }
    }
}
