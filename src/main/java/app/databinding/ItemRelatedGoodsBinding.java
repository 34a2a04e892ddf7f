/*
 * Fills a goods option row with the name and discount price label of a SaleGoods variable.
 * setGoods stores it, raises the single dirty bit and schedules a rebind, and executeBindings then
 * writes both labels. The selection image, found by id, goes to the superclass and is not written
 * here.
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
 * Binds layout/item_related_goods (res/layout/item_related_goods.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemRelatedGoodsBinding extends databinding.RelatedGoodsItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_selected is found by id in slot 1. The two labels in slots 2 and 3 are found by
        // binding tag.
        sViewsWithIds.put(ViewIds.iv_selected, 1);
    }

    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;

    public ItemRelatedGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemRelatedGoodsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs one pass at creation, so both labels start empty until goods are set.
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
        // Only BR.goods is accepted, and its value must be a SaleGoods or the cast fails.
        if (BR.goods == variableId) {
            setGoods((app.ui.listener.SaleGoods) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setGoods(@Nullable app.ui.listener.SaleGoods goods) {
        this.mGoods = goods;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.goods);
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
            // The dirty bit is cleared before the writes, so goods set during them schedule
            // another pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The option row shows the goods' name and price.
            mboundView2.setText(mGoods != null ? mGoods.getGoodsName() : null);
            // The price shown is exactly the text getDiscountPriceLabel returns; this binding does
            // no formatting of its own.
            mboundView3.setText(mGoods != null ? mGoods.getDiscountPriceLabel() : null);
        }
    }
}
