/*
 * Binds a similar-color product row. The product image, brand_name and price_text views are found
 * by id in slots 1 to 3 and handed to the superclass. Two tagged text views in slots 4 and 5 stay
 * as private fields. setColorProduct, reached directly or through setVariable with
 * BR.colorProduct, stores the product and schedules a rebind. executeBindings then loads the
 * image, toggles the brandName view and writes the brand and the name into the two private text
 * views. The price_text view is not written here.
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
 * Binds layout/item_similar_color_product (res/layout/item_similar_color_product.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemSimilarColorProductBinding extends app.databinding.SimilarColorProductBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.product_image, 1);
        sViewsWithIds.put(ViewIds.brand_name, 2);
        // These three ids feed the superclass's views. Slots 4 and 5 have no id entry and are
        // found through their binding tags.
        sViewsWithIds.put(ViewIds.price_text, 3);
    }

    /**
     * Every bit is set at the start, so hasPendingBindings is true until the first pass clears the
     * mask.
     */
    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;

    public ItemSimilarColorProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemSimilarColorProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]);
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
        if (BR.colorProduct == variableId) {
            // A non-null object of another type throws ClassCastException. A null value is
            // accepted and blanks the row on the next bind.
            setColorProduct((color.SimilarColorProduct) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setColorProduct(@Nullable color.SimilarColorProduct colorProduct) {
        this.mColorProduct = colorProduct;
        synchronized (this) {
            // Bit 1 is the only flag, so any change to the product rebinds every view in the row.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.colorProduct);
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
            // The snapshot and reset happen under the lock, so a setter racing with this pass
            // marks the binding dirty again rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The row shows the product's image, brand and name; the badge only when the product has one.
            app.image2.ImageLoadHelper.load(this.productImage, mColorProduct != null ? mColorProduct.getImageUrl() : null, image2.ImageSize.S);
            // The brandName field is the view whose visibility follows isBadgeVisible, and the
            // brand string itself goes to mboundView4 below. A null product hides this view.
            this.brandName.setVisibility(mColorProduct != null && mColorProduct.isBadgeVisible() ? View.VISIBLE : View.GONE);
            mboundView4.setText(mColorProduct != null ? mColorProduct.getBrandName() : null);
            // A null product passes null, which leaves the TextView empty.
            mboundView5.setText(mColorProduct != null ? mColorProduct.getName() : null);
        }
    }
}
