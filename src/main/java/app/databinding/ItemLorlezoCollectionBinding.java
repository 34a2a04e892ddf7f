/*
 * Binds a collection row to a LorleZoCollection. The row's selected state, title text and image
 * all come from the collection. setCollection stores it, sets the one dirty bit and requests a
 * rebind, and executeBindings then refreshes the three views found by id. Because the same row
 * object can be handed a different collection, every pass sets each view, including the empty
 * cases, so nothing from a previous collection remains.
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
 * Binds layout/item_lorlezo_collection (res/layout/item_lorlezo_collection.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemLorlezoCollectionBinding extends app.databinding.CollectionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are handed to the superclass constructor, in that order, as the layout,
        // image and title views.
        sViewsWithIds.put(ViewIds.collection_layout, 1);
        sViewsWithIds.put(ViewIds.collection_image, 2);
        sViewsWithIds.put(ViewIds.collection_title, 3);
    }

    /**
     * Every bit set at first, so the binding reports pending work right away.
     */
    private long mDirtyFlags = -1;

    public ItemLorlezoCollectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemLorlezoCollectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]);
        setRootTag(root);
        // Schedules the first pass, which shows an empty, unselected row until a collection is
        // set.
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
        if (BR.collection == variableId) {
            // A value of another type for this id fails the cast.
            setCollection((kr.co.dralero.valrazo.data.lorlezo.model.LorleZoCollection) variable);
        } else {
            // False means this layout has no variable with that id.
            return false;
        }
        return true;
    }

    @Override
    public void setCollection(@Nullable kr.co.dralero.valrazo.data.lorlezo.model.LorleZoCollection collection) {
        this.mCollection = collection;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Registered property-change callbacks hear of the new collection before the row is
        // redrawn.
        notifyPropertyChanged(BR.collection);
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
            // Taking and clearing the flags under the lock lets a concurrent setCollection mark
            // the row again for another pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // A null collection counts as not selected, so the row never shows the selected state
            // without data.
            this.collectionLayout.setSelected(mCollection != null && mCollection.isSelected());
            // The row shows the collection's name and, where it has one, its image.
            this.collectionTitle.setText(mCollection != null ? mCollection.getName() : null);
            if (mCollection != null && mCollection.getImage() != null) {
                imageloader.ImageViewLoadKt.loadImage(this.collectionImage, mCollection.getImage());
            } else {
                // Clearing the drawable stops a row that has no collection, or one without an
                // image, from keeping an image loaded for an earlier collection.
                this.collectionImage.setImageDrawable(null);
            }
        }
    }
}
