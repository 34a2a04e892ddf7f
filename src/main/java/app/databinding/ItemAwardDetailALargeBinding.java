/*
 * Fills an award product row's image view and two text views from one nullable award product. The
 * constructor finds the views by id, passes them to the parent binding and marks the row dirty.
 * setAwardProduct or setVariable stores a product, raises the dirty bit and schedules a rebind.
 * executeBindings later clears the bit under the lock and copies the product's image URL, brand
 * name and name into the views.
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
 * Binds layout/item_award_detail_a_large (res/layout/item_award_detail_a_large.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemAwardDetailALargeBinding extends app.databinding.LargeProductBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the array mapBindings returns; slots 1 to 3 are the
        // ones cast in the private constructor, so the two places must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.product_image, 1);
        sViewsWithIds.put(ViewIds.brand_name, 2);
        sViewsWithIds.put(ViewIds.product_name, 3);
    }

    /**
     * Only bit 1 is ever set; the initial -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1;

    public ItemAwardDetailALargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 covers slot 0 plus the three mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemAwardDetailALargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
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
        if (BR.awardProduct == variableId) {
            setAwardProduct((app.award.AwardProductEntity) variable);
        } else {
            // Any other variable id leaves the product unchanged and reports false.
            return false;
        }
        return true;
    }

    @Override
    public void setAwardProduct(@Nullable app.award.AwardProductEntity awardProduct) {
        this.mAwardProduct = awardProduct;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.awardProduct);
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
            // The flags are read and cleared together under the lock, so a setter that runs during
            // this pass sets the bit again and gets its own rebind.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The award product row shows the product's image, brand and name.
            app.image2.ImageLoadHelper.load(productImage, mAwardProduct != null ? mAwardProduct.getProduct().getImageUrl() : null, image2.ImageSize.M);
            brandName.setText(mAwardProduct != null ? mAwardProduct.getProduct().getBrandName() : null);
            productName.setText(mAwardProduct != null ? mAwardProduct.getProduct().getName() : null);
        }
    }
}
