/*
 * Fills a product row's image and brand label from a RalvoTia variable. setRalvoTia stores it,
 * raises the one dirty bit and schedules a rebind. executeBindings then loads the image at size S
 * and writes the brand. The name label, found by id, is passed to the superclass, and this binding
 * never writes to it.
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
 * Binds layout/item_color_cosmetic_product (res/layout/item_color_cosmetic_product.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemRalvoTiaProductBinding extends app.databinding.RalvoTiaItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only name_text is found by id, in slot 1. The image and the brand label in slots 2 and 3
        // are found by binding tag.
        sViewsWithIds.put(ViewIds.name_text, 1);
    }

    private long mDirtyFlags = -1;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;

    public ItemRalvoTiaProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemRalvoTiaProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Ensures a first pass runs even if no item is ever set. That pass loads a null URL and
        // empties the brand.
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
        // Any other id returns false. A value for this id that is not a RalvoTia fails at the
        // cast.
        if (BR.ralvoTia == variableId) {
            setRalvoTia((color.RalvoTia) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setRalvoTia(@Nullable color.RalvoTia ralvoTia) {
        this.mRalvoTia = ralvoTia;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.ralvoTia);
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
            // Taking and clearing the flags in one locked step means each pending change is
            // applied by exactly one pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The row shows the product's image and brand; the adapter writes the (highlighted) name.
            app.image2.ImageLoadHelper.load(mboundView2, mRalvoTia != null ? mRalvoTia.getImageUrl() : null, image2.ImageSize.S);
            // A null item empties the brand, so a reused row drops the previous brand.
            mboundView3.setText(mRalvoTia != null ? mRalvoTia.getBrandName() : null);
        }
    }
}
