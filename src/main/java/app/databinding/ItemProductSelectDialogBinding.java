/*
 * Keeps a product row's name label in step with a ProductSummary variable. setProduct stores the
 * value, raises the single dirty bit and schedules a rebind. executeBindings later copies the name
 * into the label field inherited from the superclass. The dirty flags are read and written only
 * while the instance lock is held.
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
 * Binds layout/item_product_select_dialog (res/layout/item_product_select_dialog.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemProductSelectDialogBinding extends app.databinding.ProductSelectDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Tells mapBindings where to put views found by id: the icon goes to slot 1 and the name label
     * to slot 2 of a 3-slot array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.icon, 1);
        sViewsWithIds.put(ViewIds.name_text, 2);
    }

    /**
     * Starts with all bits set, so the row counts as dirty before anything is bound. After that
     * only bit 1 is used, so any change rewrites the whole row.
     */
    private long mDirtyFlags = -1;

    public ItemProductSelectDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemProductSelectDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]);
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
            setProduct((app.model.ProductSummary) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setProduct(@Nullable app.model.ProductSummary product) {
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
            // Copies and clears the flags inside the lock and acts on the copy outside it. A
            // setter that runs meanwhile raises the bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null product sets the label to null, which empties it instead of leaving a reused
        // row's old name.
        if (dirtyFlags != 0) {
            // The row names its product.
            nameText.setText(mProduct != null ? mProduct.getName() : null);
        }
    }
}
