/*
 * Binds one product row on the review-writing screen: a radio button, a divider, the product-name
 * text and a radio group, all found by id. setItem stores the review item in the item field
 * declared by the superclass, sets the dirty bit and requests a rebind. executeBindings then
 * writes the item's product name into the name view. The radio views get no values here, so their
 * checked state is left to whoever holds the binding.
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
 * Binds layout/item_sample_goods_review_write_product (res/layout/item_sample_goods_review_write_product.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings sets only the product name; the variables are kept for the code that reads them.
 */
public class ItemSampleGoodsReviewWriteProductBinding extends app.databinding.SampleGoodsSatisfactionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 follow the order of the views in the superclass constructor: button,
        // divider, name, group.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.checked_button, 1);
        sViewsWithIds.put(ViewIds.divider, 2);
        sViewsWithIds.put(ViewIds.product_name, 3);
        sViewsWithIds.put(ViewIds.radio_group, 4);
    }

    private long mDirtyFlags = -1;

    public ItemSampleGoodsReviewWriteProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemSampleGoodsReviewWriteProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RadioGroup) bindings[4]);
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
        if (BR.item == variableId) {
            setItem((review.ReviewItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable review.ReviewItem item) {
        // The field belongs to the superclass; executeBindings reads it back on the next pass.
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear in one locked step; a setItem arriving after this block sets bit 1
        // again and schedules another pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // item.product.name
        if ((dirtyFlags & 1L) != 0 && item != null) {
            // This is reached after setItem or invalidateAll, since both set bit 1 and 1 & 1 is
            // nonzero, and only for a non-null item; otherwise the earlier name stays.
            productName.setText(item.getProduct().getName());
        }
    }
}
