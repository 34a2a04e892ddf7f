/*
 * Shows a review photo's thumbnail in an image view found by id. setReviewImage stores the
 * ReviewImage, raises the single dirty bit and schedules a rebind. executeBindings then hands the
 * thumbnail URL to ImageLoadHelper at size S.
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
 * Binds layout/item_review_image (res/layout/item_review_image.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemReviewImageBinding extends app.databinding.ReviewImageItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // image_view goes to slot 1 of the 2-slot array and is passed to the superclass as
        // imageView.
        sViewsWithIds.put(ViewIds.image_view, 1);
    }

    private long mDirtyFlags = -1;

    public ItemReviewImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemReviewImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]);
        setRootTag(root);
        // The first pass runs before any image is set and passes a null URL to the loader.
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
        // Rejects any other id with false. A value for this id must be a ReviewImage, or the cast
        // fails.
        if (BR.reviewImage == variableId) {
            setReviewImage((review3.ReviewImage) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setReviewImage(@Nullable review3.ReviewImage reviewImage) {
        // Marking dirty and rebinding happen even when the same image is set again, because there
        // is no equality check.
        this.mReviewImage = reviewImage;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.reviewImage);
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flags before loading lets an image set during the pass schedule a fresh
            // one.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // Only the thumbnail URL is loaded, at size S. A null review image passes null
            // instead.
            app.image2.ImageLoadHelper.load(this.imageView, mReviewImage != null ? mReviewImage.getThumbnail() : null, image2.ImageSize.S);
        }
    }
}
