/*
 * Binds the review-checking guide banner, whose title, guide text and button views come from the
 * parent class. Its one variable, hasHeader, is set either directly or through setVariable. Either
 * path marks the binding dirty, notifies observers and schedules a pass. On that pass,
 * executeBindings shows or hides the title from the stored flag.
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
 * Binds layout/layout_review_checking_guide_banner (res/layout/layout_review_checking_guide_banner.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings only shows the title line by hasHeader.
 */
public class ReviewCheckingGuideBannerBinding extends app.databinding.RuleBannerViewModelBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three ids fill slots 1 to 3, and the constructor passes those slots in this order as
        // the button, guide text and title views.
        sViewsWithIds.put(ViewIds.button, 1);
        sViewsWithIds.put(ViewIds.guide_text_view, 2);
        sViewsWithIds.put(ViewIds.title_text_view, 3);
    }

    private long mDirtyFlags = -1;

    public ReviewCheckingGuideBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReviewCheckingGuideBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]);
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
        if (BR.hasHeader == variableId) {
            // The cast value is unboxed for the primitive parameter, so passing null here throws
            // NullPointerException.
            setHasHeader((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
        synchronized (this) {
            // All changes share bit 1, so one pass redraws the title whatever triggered it.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.hasHeader);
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
            // Snapshots and clears the flags together so that a setter called during the pass
            // marks the binding dirty again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0) {
            // The title line shows only when the banner is used as a list header.
            titleTextView.setVisibility(hasHeader ? View.VISIBLE : View.GONE);
        }
    }
}
