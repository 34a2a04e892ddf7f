/*
 * Fills a recently viewed product row from the ProductCardEntity held in the inherited mProduct
 * field. The constructor takes an ImageView and two TextViews from indexes 1 to 3 of the bindings
 * array and schedules a first rebind. setProduct stores the entity, sets the single dirty bit and
 * requests a rebind. executeBindings reads and clears that bit under the lock and, only when a
 * product is present, writes its image, brand and name.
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
 * Binds layout/item_product_recently (res/layout/item_product_recently.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemProductRecentlyBinding2 extends app.databinding.ItemProductRecentlyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Empty: all three views come from fixed indexes of the bindings array rather than from id
        // lookups.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;

    public ItemProductRecentlyBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots; indexes 1 to 3 hold the image and the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemProductRecentlyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so one pass runs after construction, though it writes nothing
        // until a product is set.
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
        // Any other id returns false; a value that is not a ProductCardEntity throws
        // ClassCastException.
        if (BR.product == variableId) {
            setProduct((app.product4.ProductCardEntity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setProduct(@Nullable app.product4.ProductCardEntity product) {
        // The field is written outside the lock; only the dirty bit update is synchronized.
        this.mProduct = product;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.product);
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
            // Flags are cleared even when the views are left alone, so a pass with no product does
            // not repeat.
            mDirtyFlags = 0;
        }
        // A null product skips every write, so a row whose product becomes null keeps its previous
        // image and texts.
        if (dirtyFlags != 0 && mProduct != null) {
            // The recently viewed row shows the product's image, brand and name.
            app.image2.ImageLoadHelper.load(mboundView1, mProduct.getImageUrl(), image2.ImageSize.S);
            mboundView2.setText(mProduct.getBrandName());
            mboundView3.setText(mProduct.getName());
        }
    }
}
