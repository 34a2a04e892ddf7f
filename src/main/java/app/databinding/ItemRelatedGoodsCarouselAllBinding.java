/*
 * Fills the first related-goods cell of a carousel from a SaleGoods and a remaining count. Both
 * setters store their value, raise the one dirty bit and schedule a rebind, so setting both is
 * applied in a single executeBindings pass. That pass loads the image and writes the name and
 * discount price. It shows the "more" label only when the remaining count is positive.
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
 * Binds layout/item_related_goods_carousel_all (res/layout/item_related_goods_carousel_all.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemRelatedGoodsCarouselAllBinding extends app.databinding.RelatedGoodsItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_more is found by id in slot 1 and passed to the superclass. The image, name and price
        // in slots 2 to 4 are found by binding tag.
        sViewsWithIds.put(ViewIds.tv_more, 1);
    }

    private long mDirtyFlags = -1;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;

    public ItemRelatedGoodsCarouselAllBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 sizes the array to reach the highest slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemRelatedGoodsCarouselAllBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The first pass runs even with nothing set. It clears the image and labels and gives
        // false to setVisible for the "more" label.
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
        // Accepts BR.remainingCount and BR.goods, and rejects any other id with false.
        if (BR.remainingCount == variableId) {
            setRemainingCount((java.lang.Integer) variable);
        } else if (BR.goods == variableId) {
            setGoods((app.ui.listener.SaleGoods) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setRemainingCount(@Nullable java.lang.Integer remainingCount) {
        this.mRemainingCount = remainingCount;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.remainingCount);
        super.requestRebind();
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
            // Setting the flags to zero under the lock lets a change made during the writes
            // schedule another pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The first related goods (image, name, price); "more" only when other goods remain.
            if (mGoods != null) {
                app.image2.ImageLoadHelper.load(mboundView2, mGoods.getImageUrl(), image2.ImageSize.S);
            } else {
                // Null goods clears the drawable directly instead of calling the loader, so a
                // reused cell drops the old picture.
                mboundView2.setImageDrawable(null);
            }
            mboundView3.setText(mGoods != null ? mGoods.getGoodsName() : null);
            mboundView4.setText(mGoods != null ? mGoods.getDiscountPriceLabel() : null);
            // The label is visible only for counts above zero: 3 gives true, while 0, a negative
            // count or null give false. The null check comes first so that null is never unboxed.
            ui.adapter.ViewBindingAdapters.setVisible(tvMore, mRemainingCount != null && mRemainingCount > 0);
        }
    }
}
