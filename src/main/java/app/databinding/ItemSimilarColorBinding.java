/*
 * Binds a similar-color product row. Only the pigment image is found by id, in slot 1, and goes to
 * the superclass. The image and three text views in slots 2 to 5 stay as private fields.
 * setSimilarColor, or setVariable with BR.similarColor, stores the entity, raises bit 1, notifies
 * observers and requests a rebind. executeBindings then takes a snapshot of the mask and fills the
 * product image, brand, name and category from the stored entity. A null entity clears the texts,
 * passes a null URL to the image loader and hides the category view.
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
 * Binds layout/item_similar_color (res/layout/item_similar_color.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemSimilarColorBinding extends databinding.SimilarColorItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the pigment image has an id entry, and slots 2 to 5 are found through their binding
        // tags, which the constructor clears once each view is captured.
        sViewsWithIds.put(ViewIds.iv_pigment, 1);
    }

    private long mDirtyFlags = -1;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;

    public ItemSimilarColorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemSimilarColorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        // The tag that located the view is cleared once the field holds it; the root gets its own
        // tag from setRootTag below.
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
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
        if (BR.similarColor == variableId) {
            // A matching id with an object of another type throws ClassCastException here. A null
            // value passes the cast and leaves the row empty on the next bind.
            setSimilarColor((pigment3.SimilarPigmentProductEntity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSimilarColor(@Nullable pigment3.SimilarPigmentProductEntity similarColor) {
        this.mSimilarColor = similarColor;
        synchronized (this) {
            // OR-ing rather than assigning keeps any bit already raised by invalidateAll.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.similarColor);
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
            // The mask is read and cleared together under the lock. A setter that runs while the
            // views are being written raises the bit again and schedules another pass, so its
            // change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The similar product's image, brand and name; its category badge only when visible. The adapter loads the pigment photo.
            app.image2.ImageLoadHelper.load(mboundView2, mSimilarColor != null ? mSimilarColor.getProductImageUrl() : null, image2.ImageSize.S);
            mboundView3.setText(mSimilarColor != null ? mSimilarColor.getProductBrand() : null);
            mboundView4.setText(mSimilarColor != null ? mSimilarColor.getProductName() : null);
            mboundView5.setText(mSimilarColor != null ? mSimilarColor.getCategoryName() : null);
            // GONE removes the category view from the layout, and both a null entity and a false
            // visibility flag hide it.
            mboundView5.setVisibility(mSimilarColor != null && mSimilarColor.getCategoryIsVisible() ? View.VISIBLE : View.GONE);
        }
    }
}
