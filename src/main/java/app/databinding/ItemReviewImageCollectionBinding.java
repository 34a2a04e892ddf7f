/*
 * Fills one cell of a review photo grid: a thumbnail, a count label shown only on the "more" cell,
 * and a click handler on the root. Four setters store their values, and each raises the same dirty
 * bit and schedules a rebind, so several values set together apply in one executeBindings pass.
 * That pass reads all four stored fields and writes the image, the count text, the label's
 * visibility and the root's listener.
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
 * Binds layout/item_review_image_collection (res/layout/item_review_image_collection.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemReviewImageCollectionBinding extends databinding.ReviewImageCollectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are registered. The image and the count label are found by binding tag in slots 1
        // and 2, and the root is reached later through getRoot.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;

    public ItemReviewImageCollectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemReviewImageCollectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The first pass, with nothing set, hides the count label and removes any click listener.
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
        // The variable called imageUrl carries a whole ReviewImage, not a URL; its thumbnail is
        // read when the views are bound.
        if (BR.imageUrl == variableId) {
            setImageUrl((review3.ReviewImage) variable);
        } else if (BR.totalCount == variableId) {
            setTotalCount((java.lang.Integer) variable);
        } else if (BR.isMoreButton == variableId) {
            setIsMoreButton((java.lang.Boolean) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            // Unknown ids return false. Each accepted id fails at the cast if it is given the
            // wrong type.
            return false;
        }
        return true;
    }

    @Override
    public void setImageUrl(@Nullable review3.ReviewImage imageUrl) {
        this.imageUrl = imageUrl;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    @Override
    public void setTotalCount(@Nullable java.lang.Integer totalCount) {
        this.totalCount = totalCount;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.totalCount);
        super.requestRebind();
    }

    @Override
    public void setIsMoreButton(@Nullable java.lang.Boolean isMoreButton) {
        this.isMoreButton = isMoreButton;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isMoreButton);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.clickListener);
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
            // The flags are cleared first, so a setter called while the views are written
            // schedules another pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The photo cell: its image; the last cell of a longer list shows the total count and opens the rest.
            app.image2.ImageLoadHelper.load(mboundView1, imageUrl != null ? imageUrl.getThumbnail() : null, image2.ImageSize.S);
            // A total of 12 becomes the text "12", and null empties the label. The text is written
            // even when the label is then hidden.
            mboundView2.setText(totalCount != null ? String.valueOf(totalCount) : null);
            // Only a Boolean equal to TRUE shows the label. False or null hide it with GONE, so it
            // takes no space in the cell.
            mboundView2.setVisibility(Boolean.TRUE.equals(isMoreButton) ? View.VISIBLE : View.GONE);
            // The listener goes on the root view rather than on a child. A null listener replaces
            // any earlier one.
            getRoot().setOnClickListener(clickListener);
        }
    }
}
