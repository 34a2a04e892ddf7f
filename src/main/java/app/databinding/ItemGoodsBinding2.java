/*
 * Binds a goods row, whose layout has fifteen id'd views, from a SaleGoods value. setVariable
 * routes BR.goods to setGoods, which stores the goods, sets dirty bit 1 and requests a rebind.
 * executeBindings takes and clears the flags under the lock, then fills the image, name, brand,
 * price, discount and rating from the goods. The remaining views, such as the tag and badge
 * layouts, counts and cart button, are only held in fields, and no method here writes them.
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
 * Binds layout/item_goods (res/layout/item_goods.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemGoodsBinding2 extends app.databinding.ItemGoodsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids map to slots 1 to 15. Each slot's view type must match its cast below: slots 1 and 2 are
     * FlexboxLayout, slot 3 is ImageView, slots 4 to 13 are TextView, slot 14 is MaterialButton
     * and slot 15 is a plain View.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.flex_tags, 1);
        sViewsWithIds.put(ViewIds.flex_badges, 2);
        sViewsWithIds.put(ViewIds.image_view, 3);
        sViewsWithIds.put(ViewIds.text_name, 4);
        sViewsWithIds.put(ViewIds.text_brand, 5);
        sViewsWithIds.put(ViewIds.text_price, 6);
        sViewsWithIds.put(ViewIds.text_discount, 7);
        sViewsWithIds.put(ViewIds.text_rating, 8);
        sViewsWithIds.put(ViewIds.text_review, 9);
        sViewsWithIds.put(ViewIds.text_sales, 10);
        sViewsWithIds.put(ViewIds.text_tag, 11);
        sViewsWithIds.put(ViewIds.text_badge, 12);
        sViewsWithIds.put(ViewIds.text_count, 13);
        sViewsWithIds.put(ViewIds.button_cart, 14);
        sViewsWithIds.put(ViewIds.divider, 15);
    }

    private long mDirtyFlags = -1;

    public ItemGoodsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 16 is the fifteen id'd views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ItemGoodsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable slots. Only a new setGoods call triggers a rewrite; a
        // change inside the goods object does not.
        super(bindingComponent, root, 0
            , (com.google.android.flexbox.FlexboxLayout) bindings[1]
            , (com.google.android.flexbox.FlexboxLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.view.View) bindings[15]);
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
        if (BR.goods == variableId) {
            // Any other variable id returns false, and a non-SaleGoods value fails the cast with
            // ClassCastException.
            setGoods((app.ui.listener.SaleGoods) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setGoods(@Nullable app.ui.listener.SaleGoods goods) {
        // The value is stored before the dirty bit is set, so the pass that the bit triggers reads
        // this goods.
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
        // Copying and then zeroing the flags under the lock means a setGoods call arriving
        // mid-pass sets a new bit and gets its own pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With null goods the pass only clears the flags, and the views keep what the previous
        // goods wrote.
        if (dirtyFlags != 0 && mGoods != null) {
            // The goods row shows the image, name, brand, price, discount rate and review average.
            app.image2.ImageLoadHelper.load(imageView, mGoods.getImageUrl(), image2.ImageSize.S);
            textName.setText(mGoods.getGoodsName());
            textBrand.setText(mGoods.getBrandName());
            textPrice.setText(mGoods.getDiscountPriceLabel());
            textDiscount.setText(mGoods.getDiscountRateText());
            // Discount visibility follows getDiscounted, and the discount text is set on every
            // pass either way.
            ui.adapter.ViewBindingAdapters.setVisible(textDiscount, mGoods.getDiscounted());
            textRating.setText(mGoods.getReviewAvgTrimmed());
        }
    }
}
