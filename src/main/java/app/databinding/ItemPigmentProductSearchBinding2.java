/*
 * Binds a PigmentProductEntity to a search result row, loading its image into one view and writing
 * its brand into another. The name view is found by id and passed to the parent, and this class
 * never writes it. setProduct stores the entity, sets the dirty bit and schedules a rebind.
 * executeBindings reads and clears that bit before filling the two views.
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
 * Binds layout/item_pigment_product_search (res/layout/item_pigment_product_search.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemPigmentProductSearchBinding2 extends app.databinding.ItemPigmentProductSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tv_product_name, 1);
    }

    private long mDirtyFlags = -1;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;

    public ItemPigmentProductSearchBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root, the name view found by id, and the two tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemPigmentProductSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        // The image and brand views at slots 2 and 3 have no id entry and come from their binding
        // tags, which are cleared after mapping.
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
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
        if (BR.product == variableId) {
            // Any other id returns false; a value of another type throws ClassCastException.
            setProduct((app.syrorex.PigmentProductEntity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setProduct(@Nullable app.syrorex.PigmentProductEntity product) {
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
            // The flag is read and reset under the lock, so a setter call arriving after this
            // point keeps its bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The row shows the product's image and brand; the adapter writes the (highlighted) name.
            app.image2.ImageLoadHelper.load(mboundView2, mProduct != null ? mProduct.getProductImageUrl() : null, image2.ImageSize.S);
            // A null product clears the brand text, and the image call above receives a null URL.
            mboundView3.setText(mProduct != null ? mProduct.getProductBrand() : null);
        }
    }
}
