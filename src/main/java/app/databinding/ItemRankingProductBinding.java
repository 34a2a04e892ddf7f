/*
 * Fills a ranking row from a RankingProductDetail and a separately supplied price. Both setters
 * store their value, raise the same dirty bit and schedule a rebind, so setting both applies them
 * in one executeBindings pass. That pass loads the product image, writes the display name and
 * formats the price, all into views the superclass holds.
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
 * Binds layout/item_ranking_product (res/layout/item_ranking_product.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemRankingProductBinding extends databinding.ItemRankingProductBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.product_image, 1);
        sViewsWithIds.put(ViewIds.product_name, 2);
        // All three views are found by id, into slots 1 to 3 of a 4-slot array, and are passed to
        // the superclass.
        sViewsWithIds.put(ViewIds.price_text, 3);
    }

    private long mDirtyFlags = -1;

    public ItemRankingProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemRankingProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]);
        setRootTag(root);
        // The first pass runs even with no variables set, and then it only clears the price.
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
        // Any other id returns false. BR.price must be given an Integer, or the cast fails.
        if (BR.product == variableId) {
            setProduct((ranking3.RankingProductDetail) variable);
        } else if (BR.price == variableId) {
            setPrice((java.lang.Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setProduct(@Nullable ranking3.RankingProductDetail product) {
        this.mProduct = product;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Override
    public void setPrice(@Nullable java.lang.Integer price) {
        this.mPrice = price;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.price);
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
            // Clearing the flags before writing lets a setter called during the writes schedule a
            // fresh pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The ranking row shows the product's image, its name and the price the adapter picked.
            if (mProduct != null) {
                // When the product is null, neither the image nor the name is touched, so both
                // keep whatever they last showed.
                app.image2.ImageLoadHelper.load(productImage, mProduct.getProduct().getImage(), image2.ImageSize.S);
                productName.setText(mProduct.displayName());
            }
            // A price of 12000 becomes getString(format_price, 12000), with the Integer filling
            // the resource's format argument. A null price empties the label.
            priceText.setText(mPrice != null ? priceText.getResources().getString(app.res.StringRes.format_price,
                mPrice) : null);
        }
    }
}
