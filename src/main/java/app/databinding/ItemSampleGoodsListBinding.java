/*
 * Binds one sample-goods list row. The constructor finds the brand, catch-phrase, delivery-policy,
 * image and name views by id and passes them to the superclass, which exposes them as fields.
 * setGoods and setCategory store their values, set the single dirty bit and request a rebind.
 * executeBindings then copies the goods' texts into the views, shows or hides the catch phrase and
 * starts a Glide load for the image. Every write to mDirtyFlags is made under the binding's lock.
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
 * Binds layout/item_sample_goods_list (res/layout/item_sample_goods_list.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemSampleGoodsListBinding extends databinding.SampleGoodsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids map to slots 1 to 5, in the order the superclass constructor takes its views; changing a
     * slot number here means changing the cast at the same index below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.brand_name, 1);
        sViewsWithIds.put(ViewIds.catch_phrase, 2);
        sViewsWithIds.put(ViewIds.delivery_policy, 3);
        sViewsWithIds.put(ViewIds.goods_image, 4);
        sViewsWithIds.put(ViewIds.goods_name, 5);
    }

    private long mDirtyFlags = -1;

    public ItemSampleGoodsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 for the root and 1 to 5 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemSampleGoodsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]);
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
        // Both variables set the same bit 1, so setting either one makes the whole row be written
        // again.
        if (BR.category == variableId) {
            setCategory((kr.co.dralero.valrazo.presentation.sample.model.SampleGoods.Category) variable);
        } else if (BR.goods == variableId) {
            setGoods((kr.co.dralero.valrazo.presentation.sample.model.SampleGoods) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setCategory(@Nullable kr.co.dralero.valrazo.presentation.sample.model.SampleGoods.Category category) {
        this.mCategory = category;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }

    @Override
    public void setGoods(@Nullable kr.co.dralero.valrazo.presentation.sample.model.SampleGoods goods) {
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
        synchronized (this) {
            // The flags are cleared without being read; whenever goods are set, every rebind
            // writes all five views.
            mDirtyFlags = 0;
        }
        // The layout's text and image expressions: brand, name, catch phrase, delivery policy and
        // the goods image.
        kr.co.dralero.valrazo.presentation.sample.model.SampleGoods goods = mGoods;
        // With goods null nothing is written, so the views keep their earlier content.
        if (goods != null) {
            brandName.setText(goods.getBrandName());
            goodsName.setText(goods.getGoodsName());
            catchPhrase.setText(goods.getCatchPhrase());
            // GONE rather than INVISIBLE, so a row without a catch phrase also gives up the space
            // the text would take.
            catchPhrase.setVisibility(goods.getHasCatchPhrase() ? View.VISIBLE : View.GONE);
            deliveryPolicy.setText(goods.getDeliveryPolicy());
            // Each rebind starts a new request; into(goodsImage) replaces any request already
            // running on that view.
            com.bumptech.glide.Glide.with(goodsImage).load(goods.getImageUrl()).into(goodsImage);
        }
    }
}
