/*
 * Binds a product card with a compare check box to a ProductCardEntity and three Boolean flags,
 * all stored in fields of AwardProductItemBinding. Four view ids map to slots 1 to 4, and the
 * constructor hands those views to the base class in that order. Each setter stores its value,
 * sets the one shared dirty bit and requests a rebind, so a change to any variable redraws the
 * whole card. In executeBindings the image, brand and name are written only when a product is
 * present. The check box visibility and the root's selected state are recomputed on every pass.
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
 * Binds layout/item_product_common (res/layout/item_product_common.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemProductCommonBinding extends app.databinding.AwardProductItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes the private constructor casts.
        sViewsWithIds.put(ViewIds.product_image, 1);
        sViewsWithIds.put(ViewIds.brand_name, 2);
        sViewsWithIds.put(ViewIds.product_name, 3);
        sViewsWithIds.put(ViewIds.cb_compare_check, 4);
    }

    private long mDirtyFlags = -1;

    public ItemProductCommonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: index 0 plus the four id-mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemProductCommonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: image, brand text, name text, then the
        // compare CheckBox.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[4]);
        setRootTag(root);
        // Schedules the first pass, which sets the check box and selection state even before any
        // variable is set.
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
        // Ids are tested in turn; a value of the wrong type throws ClassCastException at its cast,
        // and an id matching none of the four returns false.
        if (BR.product == variableId) {
            setProduct((app.product4.ProductCardEntity) variable);
        } else if (BR.isSelected == variableId) {
            // The Boolean variables may be null; the cast accepts null, and executeBindings reads
            // null as false.
            setIsSelected((java.lang.Boolean) variable);
        } else if (BR.showBadge == variableId) {
            setShowBadge((java.lang.Boolean) variable);
        } else if (BR.selectable == variableId) {
            setSelectable((java.lang.Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setProduct(@Nullable app.product4.ProductCardEntity product) {
        this.mProduct = product;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Override
    public void setIsSelected(@Nullable java.lang.Boolean isSelected) {
        // Each setter writes its field outside the lock and only flips the shared bit inside it.
        this.mIsSelected = isSelected;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }

    @Override
    public void setShowBadge(@Nullable java.lang.Boolean showBadge) {
        this.mShowBadge = showBadge;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.showBadge);
        super.requestRebind();
    }

    @Override
    public void setSelectable(@Nullable java.lang.Boolean selectable) {
        this.mSelectable = selectable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.selectable);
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
            // Read and clear under the lock, so a setter running concurrently marks the binding
            // for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The product card shows image, brand and name; the compare check box only when selectable.
            if (mProduct != null) {
                app.image2.ImageLoadHelper.load(productImage, mProduct.getImageUrl(), image2.ImageSize.S);
                brandName.setText(mProduct.getBrandName());
                productName.setText(mProduct.getName());
            }
            // Boolean.TRUE.equals maps null to false: null or FALSE passes false for the check
            // box, and only TRUE passes true.
            ui.adapter.ViewBindingAdapters.setVisible(cbCompareCheck, Boolean.TRUE.equals(mSelectable));
            // The same null-as-false rule: mIsSelected of null leaves the root unselected.
            getRoot().setSelected(Boolean.TRUE.equals(mIsSelected));
        }
    }
}
