/*
 * Binds the review rating row: a star strip and a date text drawn from rating and dateText, with
 * the product-menu layout included inside. Setting either value marks the binding dirty and
 * requests a rebind. executeBindings then redraws both views and always passes the bind on to the
 * included binding. invalidateAll, hasPendingBindings and setLifecycleOwner also reach into that
 * child, so parent and child stay in step.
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
 * Binds layout/layout_review_rating (res/layout/layout_review_rating.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ReviewRatingBinding extends app.databinding.BindingLayoutReviewRatingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 root, 1 accuse view, 2 included product menu, 3 scrap view, 4 stars text, 5
        // date text.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Index 0 puts the include directly under the root view, and its binding lands in slot 2.
        sIncludes.setIncludes(0, new String[] {"layout_review_product_b"}, new int[] {2}, new int[] {LayoutIds.layout_review_product_b});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.review_rating_accuse, 1);
        sViewsWithIds.put(ViewIds.review_product_scrap, 3);
        sViewsWithIds.put(ViewIds.review_rating_stars, 4);
        sViewsWithIds.put(ViewIds.review_rating_date, 5);
    }

    /**
     * Private here because only executeBindings writes to them; the superclass constructor never
     * receives them.
     */
    private final android.widget.TextView starsText;
    private final android.widget.TextView dateView;

    private long mDirtyFlags = -1;

    public ReviewRatingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ReviewRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (app.databinding.LayoutReviewProductBBinding) bindings[2]
            , (android.view.View) bindings[3]);
        this.starsText = (android.widget.TextView) bindings[4];
        this.dateView = (android.widget.TextView) bindings[5];
        // Registers the included binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(this.productMenu);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidates the child too, so a full rebind also refreshes the product-menu views.
        productMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts even when this binding's own flag is clear.
        if (productMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setRating(int rating) {
        // The superclass takes the value first, and executeBindings reads the inherited rating
        // field. Then the dirty bit is set and a rebind is requested.
        super.setRating(rating);
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setDateText(String dateText) {
        // Same order as setRating: superclass first, then the dirty bit, then the rebind request.
        super.setDateText(dateText);
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so anything the child observes follows the same lifecycle.
        productMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags in one locked step; a setter called during the redraw
            // sets the bit again and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // five stars, the first [rating] of them filled
            int filled = Math.max(0, Math.min(5, rating));
            starsText.setText("\u2605".repeat(filled) + "\u2606".repeat(5 - filled));
            // A null dateText leaves the TextView empty.
            dateView.setText(dateText);
        }
        // Sits outside the dirty check, so the child's pending bindings run even when this row had
        // nothing to update.
        executeBindingsOn(productMenu);
    }
}
