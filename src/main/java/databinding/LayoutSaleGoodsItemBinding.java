/*
 * Fills one goods card from a SaleGoods item, a discount flag and a click listener. Each of the
 * three setters stores its value, raises the shared dirty bit, notifies observers and asks for a
 * rebind. executeBindings copies the item's image, name, rate and two price labels into five
 * views, and it shows the rate and the struck-through original price only for a discounted item.
 * The constructor takes six slots from the root, clears the tags on the five views it holds, the
 * root among them, and marks everything dirty.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/layout_sale_goods_item (res/layout/layout_sale_goods_item.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutSaleGoodsItemBinding extends app.databinding.ProductDetailItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Sends strike_through_text to slot 1, which the superclass holds as strikeThroughText.
        sViewsWithIds.put(ViewIds.strike_through_text, 1);
    }

    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;

    public LayoutSaleGoodsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root LinearLayout is at 0, the struck-through text is at 1, and the
        // tagged views are at 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutSaleGoodsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is held as a bound view because the item click listener is set on it.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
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
        // Returns true only for hasDiscount, item and onItemClick. Any other id returns false and
        // leaves the dirty bit untouched.
        if (BR.hasDiscount == variableId) {
            setHasDiscount((java.lang.Boolean) variable);
        } else if (BR.item == variableId) {
            setItem((app.ui.listener.SaleGoods) variable);
        } else if (BR.onItemClick == variableId) {
            setOnItemClick((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHasDiscount(@Nullable java.lang.Boolean hasDiscount) {
        this.mHasDiscount = hasDiscount;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.hasDiscount);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable app.ui.listener.SaleGoods item) {
        this.mItem = item;
        synchronized (this) {
            // All three setters OR the same bit, so changing only the listener still makes the
            // next pass rewrite the image and all the texts.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setOnItemClick(@Nullable View.OnClickListener onItemClick) {
        this.mOnItemClick = onItemClick;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.onItemClick);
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
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The goods card: image, name, discount rate and price; the struck-through original price when discounted.
            boolean showDiscount = Boolean.TRUE.equals(mHasDiscount) && mItem != null && mItem.getDiscounted();
            // With no item, the image and the texts keep what they showed before; only the two
            // visibility calls and the listener below are applied.
            if (mItem != null) {
                app.image2.ImageLoadHelper.load(mboundView2, mItem.getImageUrl(), image2.ImageSize.S);
                mboundView3.setText(mItem.getGoodsName());
                mboundView4.setText(mItem.getDiscountRateText());
                mboundView5.setText(mItem.getDiscountPriceLabel());
                strikeThroughText.setText(mItem.getOriginalPriceLabel());
            }
            // Runs whether or not an item is set, so a null item always passes false for both the
            // rate view and the original-price view.
            ui.adapter.ViewBindingAdapters.setVisible(mboundView4, showDiscount);
            ui.adapter.ViewBindingAdapters.setVisible(strikeThroughText, showDiscount);
            // A null listener is set as it is, which removes any click handler from the card.
            mboundView0.setOnClickListener(mOnItemClick);
        }
    }
}
