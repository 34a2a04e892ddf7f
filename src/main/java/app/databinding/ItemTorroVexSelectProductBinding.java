/*
 * Fills a product-selection row from a pouch item, showing the product image, brand and name. The
 * row's checkbox is found by its id and handed to the superclass. The product is the single
 * variable: its setter marks the one dirty bit, notifies observers and schedules a rebind, and
 * executeBindings then writes the three views.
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
 * Binds layout/item_in_my_pouch_select_product (res/layout/item_in_my_pouch_select_product.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemTorroVexSelectProductBinding extends app.databinding.ProductItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The checkbox has an id instead of a binding tag, so this entry tells mapBindings to put
        // it in slot 1 of the array.
        sViewsWithIds.put(ViewIds.check_box, 1);
    }

    private long mDirtyFlags = -1;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;

    public ItemTorroVexSelectProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the checkbox at 1, the image at 2, and the brand and name
        // texts at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemTorroVexSelectProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the checkbox to the superclass constructor. Unlike the other views, no tag is
        // cleared on it.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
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
            setProduct((app.pouch.PouchItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setProduct(@Nullable app.pouch.PouchItem product) {
        this.product = product;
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
            // Clearing the flags under the lock lets a setProduct called during the pass schedule
            // another pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The row shows the pouch product's image, brand and name; the adapter checks the box.
            app.image2.ImageLoadHelper.load(mboundView2, product != null ? product.getProductProductImage() : null, image2.ImageSize.S);
            mboundView3.setText(product != null ? product.getProductBrand() : null);
            // A null product clears both the brand and the name text.
            mboundView4.setText(product != null ? product.getProductName() : null);
        }
    }
}
