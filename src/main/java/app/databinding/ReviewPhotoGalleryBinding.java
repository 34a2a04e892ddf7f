/*
 * Concrete binding for the review photo gallery screen. Four id-mapped views (toolbar wrapper,
 * sort and filter buttons, list) are passed to the superclass. setVariable accepts three
 * variables: sort order, hasImages and emptyViewEnabled. Each setter stores its value, sets the
 * single dirty bit, notifies observers and requests a rebind. executeBindings then clears the bit;
 * of the three variables it uses only the sort order, writing its display name into the sort
 * button.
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
 * Binds layout/activity_review_photo_gallery (res/layout/activity_review_photo_gallery.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ReviewPhotoGalleryBinding extends app.databinding.ActivityReviewPhotoGalleryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 here match, in order, the indices the private constructor casts.
        sViewsWithIds.put(ViewIds.custom_wrapper, 1);
        sViewsWithIds.put(ViewIds.sort_button, 2);
        sViewsWithIds.put(ViewIds.filter_button, 3);
        sViewsWithIds.put(ViewIds.list, 4);
    }

    /**
     * Starts at -1, so the binding counts as pending before invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public ReviewPhotoGalleryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 to 4; index 0 is not read by the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ReviewPhotoGalleryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]);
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
        // Each id is matched to its typed setter, and an unknown id returns false. A value of the
        // wrong type throws ClassCastException at the cast.
        if (BR.sortOder == variableId) {
            setSortOder((app.common.SortOrder) variable);
        } else if (BR.hasImages == variableId) {
            setHasImages((java.lang.Boolean) variable);
        } else if (BR.emptyViewEnabled == variableId) {
            setEmptyViewEnabled((java.lang.Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSortOder(@Nullable app.common.SortOrder sortOder) {
        this.mSortOder = sortOder;
        synchronized (this) {
            // All three setters set the same bit 1, so any change leads to one full
            // executeBindings pass.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.sortOder);
        super.requestRebind();
    }

    @Override
    public void setHasImages(@Nullable java.lang.Boolean hasImages) {
        this.mHasImages = hasImages;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // setHasImages follows the same steps as setSortOder, but executeBindings does not read
        // mHasImages.
        notifyPropertyChanged(BR.hasImages);
        super.requestRebind();
    }

    @Override
    public void setEmptyViewEnabled(@Nullable java.lang.Boolean emptyViewEnabled) {
        this.mEmptyViewEnabled = emptyViewEnabled;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Like mHasImages, mEmptyViewEnabled is stored and announced, but executeBindings does not
        // read it.
        notifyPropertyChanged(BR.emptyViewEnabled);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, so the sort label is rewritten on every
            // pass, whether or not the order changed.
            mDirtyFlags = 0;
        }
        // The sort button names the current order (the labels the filter sheet shows too).
        if (mSortOder != null) {
            // A null order skips this line. For example, after setSortOder with an order and then
            // setSortOder(null), the button keeps the first order's label.
            this.sortButton.setText(mSortOder.getDisplayName());
        }
    }
}
