/*
 * Concrete binding for a recommended goods card driven by one DailySpecialsGoods variable.
 * setGoods stores it, marks the single dirty bit, notifies observers and requests a rebind.
 * executeBindings then takes the inner sale goods and fills the image, name, discount rate,
 * discounted price and original price. The rate and original price are shown only when the goods
 * are discounted. Only the original price view is found by id and passed to the superclass; the
 * other four come from the mapped array into private fields.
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
 * Binds layout/item_ai_recommendations (res/layout/item_ai_recommendations.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemAiRecommendationsBinding extends databinding.AiRecommendGoodsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_original_price maps to slot 1, the single view handed to the superclass as
        // tvOriginalPrice.
        sViewsWithIds.put(ViewIds.tv_original_price, 1);
    }

    private long mDirtyFlags = -1;
    /**
     * These four views fill slots 2 to 5 of the six-slot bindings array.
     */
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;

    public ItemAiRecommendationsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemAiRecommendationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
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
        if (BR.goods == variableId) {
            // goods is the only variable; a value of another type for BR.goods fails this cast.
            setGoods((app.model.more.DailySpecialsGoods) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setGoods(@Nullable app.model.more.DailySpecialsGoods goods) {
        // Writes the superclass field read by executeBindings; a direct write to that field would
        // skip the dirty bit and the rebind.
        this.goods = goods;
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
            mDirtyFlags = 0;
        }
        // A null goods skips the whole block, so the views keep their earlier content while the
        // flags are still cleared.
        if (dirtyFlags != 0 && goods != null) {
            // The recommended goods card: image, name, discount rate and price; the original price when discounted.
            app.ui.listener.SaleGoods saleGoods = goods.getGoods();
            app.image2.ImageLoadHelper.load(mboundView2, saleGoods.getImageUrl(), image2.ImageSize.S);
            mboundView3.setText(saleGoods.getGoodsName());
            mboundView4.setText(saleGoods.getDiscountRateText());
            mboundView5.setText(saleGoods.getDiscountPriceLabel());
            tvOriginalPrice.setText(saleGoods.getOriginalPriceLabel());
            // Both visibility calls use the same discounted flag, so the rate and the original
            // price appear or hide together.
            ui.adapter.ViewBindingAdapters.setVisible(mboundView4, saleGoods.getDiscounted());
            ui.adapter.ViewBindingAdapters.setVisible(tvOriginalPrice, saleGoods.getDiscounted());
        }
    }
}
