/*
 * Binds a review header that embeds two child bindings, a product summary and a review rule
 * banner, and forwards a review count to the banner. The header tracks the children as observed
 * local fields 0 and 1 and marks itself dirty when either one reports a whole change. On each pass
 * it pushes its values into the banner before running both children's bindings. invalidateAll and
 * hasPendingBindings both cascade to the children, so refreshing the header also refreshes the
 * included layouts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.res.IndexConstants;
import app.res.LayoutIds;
import app.res.ViewIds;

public class ProductReviewHeaderBinding extends BindingBase {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    /**
     * The bits are 0x1 when the rule banner changed, 0x2 when the product summary changed, 0x4 for
     * the review count and 0x8 for a full refresh.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView1;

    static {
        // Five slots: 0 is the root, 1 the LinearLayout, 2 the product summary include, 3 the rule
        // banner include and 4 the empty view located by id.
        sIncludes = new IncludedLayouts(5);
        // The rule banner is included directly under the root at view index 0 and lands in slot 3.
        sIncludes.setIncludes(0, new String[] {
                "layout_review_rule_banner"
        }, new int[] {
                3
        }, new int[] {
                LayoutIds.layout_review_rule_banner
        });
        // The product summary is included inside the LinearLayout at view index 1 and lands in
        // slot 2.
        sIncludes.setIncludes(1, new String[] {
                "layout_product_summary"
        }, new int[] {
                2
        }, new int[] {
                LayoutIds.layout_product_summary
        });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.product_review_header_empty, 4);
    }

    public ProductReviewHeaderBinding(DataBindingComponent bindingComponent, 
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ProductReviewHeaderBinding(DataBindingComponent bindingComponent, 
            View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots for the two child bindings, matching
        // the two cases in onFieldChange.
        super(bindingComponent, root, 2,
            (LinearLayout) bindings[4]
            , (LayoutProductSummaryBinding) bindings[2]
            , (LayoutReviewRuleBannerBinding) bindings[3]
            );
        this.mboundView1 = (LinearLayout) bindings[1] ;
        this.mboundView1.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0] ;
        this.mboundView0.setTag(null);
        // Registering the children ties their binding passes to this one, so they run through
        // executeBindingsOn below.
        this.setContainedBinding(productSummary);
        this.setContainedBinding(ruleBanner);
        this.setRootTag(root);
        // Runs after the children are registered and assigned, since it also invalidates both of
        // them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked after the header's own flags, so a child with pending work keeps
        // the header pending even when the header itself is clean.
        if (productSummary.hasPendingBindings()) {
            return true;
        }
        if (ruleBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        productSummary.invalidateAll();
        ruleBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId
    ) {
        switch (localFieldId) {
            case 0 :
                return onChangeProductSummaryViewModel((LayoutProductSummaryBinding) object, fieldId);
            case 1 :
                return onChangeRuleBannerViewModel((LayoutReviewRuleBannerBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeProductSummaryViewModel(LayoutProductSummaryBinding productSummaryViewModel, int fieldId) {
        // Only a change reported for all fields counts; any other field id returns false and
        // leaves the flags untouched.
        if (fieldId == IndexConstants.all) {
            synchronized (this) {
                    // executeBindings tests only 0x4 and 0x8, so this bit only keeps the header
                    // pending until the next pass clears it.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRuleBannerViewModel(LayoutReviewRuleBannerBinding ruleBannerViewModel, int fieldId) {
        if (fieldId == IndexConstants.all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
        public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (IndexConstants.reviewCount == variableId) {
            // The cast unboxes an Integer: null throws NullPointerException and any other type
            // throws ClassCastException.
            setReviewCount((int) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReviewCount(int ReviewCount) {
        this.reviewCount = ReviewCount;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        int reviewCount = this.reviewCount;

        // Only a full refresh (0x8) sets the banner to highlighted, so the banner is highlighted
        // on the first pass and later review count updates leave that value as it is.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ruleBanner.setHighlighted(true);
        }
        // 0xc covers review count or full refresh. For example, setReviewCount(12) sets 0x4, and
        // 0x4 & 0xc is nonzero, so the banner receives 12 and marks its own flags; the call just
        // below then runs that work.
        if ((dirtyFlags & 0xcL) != 0) {
            this.ruleBanner.setReviewCount(reviewCount);
        }
        // The children run after their inputs are set above, so the banner's text reflects this
        // pass's count.
        executeBindingsOn(productSummary);
        executeBindingsOn(ruleBanner);
    }
}
