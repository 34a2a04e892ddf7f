/*
 * Binds a product card in the similar-ingredient list. The image view is found by id in slot 1 and
 * given to the superclass. The three text views and the LinearLayout root in slot 0 come from
 * binding tags. setProduct and setOnItemClick store their values and share dirty bit 1.
 * executeBindings therefore rewrites the brand, the name, the rating text and its visibility, and
 * the root's click listener on any change. This class never loads an image into the image view.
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
 * Binds layout/item_similar_ingredient_product_card (res/layout/item_similar_ingredient_product_card.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemSimilarIngredientProductCardBinding extends app.databinding.ProductCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image view is looked up by id; slots 0, 2, 3 and 4 come from binding tags.
        sViewsWithIds.put(ViewIds.image_view, 1);
    }

    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.LinearLayout mboundView0;

    public ItemSimilarIngredientProductCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemSimilarIngredientProductCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // The root's tag is cleared here, then setRootTag below stores this binding on the root so
        // it can be found from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        if (BR.product == variableId) {
            // A wrong type for either id throws ClassCastException, and an unrecognised id returns
            // false.
            setProduct((app.product4.ProductCardEntity) variable);
        } else if (BR.onItemClick == variableId) {
            setOnItemClick((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setProduct(@Nullable app.product4.ProductCardEntity product) {
        this.product = product;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Override
    public void setOnItemClick(@Nullable View.OnClickListener onItemClick) {
        this.onItemClick = onItemClick;
        synchronized (this) {
            // Shares bit 1 with the product, so changing only the click handler also rewrites the
            // texts.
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
            // Taking and zeroing the mask in one locked step lets a setter that runs during
            // binding queue a fresh pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The card shows the product's brand and name, its review rating and count when it has reviews (the
            // ingredient-similar products carry none: their mapper leaves them 0), and runs the adapter's click.
            if (product != null) {
                mboundView2.setText(product.getBrandName());
                mboundView3.setText(product.getName());
                // Concatenation with the average rating gives, for values 3.8 and 25, the text
                // "3.8 (25)".
                mboundView4.setText(product.getAvgRatings() + " (" + product.getReviewCount() + ")");
                // The flag passed is whether the count is above zero, false for 0 and true for 25.
                ui.adapter.ViewBindingAdapters.setVisible(mboundView4, product.getReviewCount() > 0);
            }
            // A null handler clears the card's click, and it is applied even when no product is
            // set.
            mboundView0.setOnClickListener(onItemClick);
        }
    }
}
