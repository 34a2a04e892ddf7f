/*
 * Binds one similar-ingredient product row that has no id-based views. All five views, including
 * the LinearLayout root in slot 0, come from binding tags and are held privately. The product and
 * onClickListener variables both raise the same single dirty bit. executeBindings therefore
 * rewrites the image, brand, name, rating text and click listener whenever either one changes. A
 * null product skips the content views but still applies the listener.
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
 * Binds layout/item_similar_ingredient_hint_product (res/layout/item_similar_ingredient_hint_product.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemSimilarIngredientHintProductBinding extends databinding.SimilarProductBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The table is empty, so mapBindings finds every slot through its binding tag.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;

    public ItemSimilarIngredientHintProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemSimilarIngredientHintProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is itself a bound view, because the click listener is set on it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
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
            // Each recognised id casts to its setter's type, so a wrong type throws
            // ClassCastException. An unknown id returns false so the caller can tell it was
            // ignored.
            setProduct((app.ingredient3.SimilarIngredientHintProduct) variable);
        } else if (BR.onClickListener == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setProduct(@Nullable app.ingredient3.SimilarIngredientHintProduct product) {
        this.product = product;
        synchronized (this) {
            // The same bit is shared with the click listener.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        synchronized (this) {
            // Because both setters raise bit 1, replacing only the listener also reloads the image
            // and rewrites the texts.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.onClickListener);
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
            // Reading and clearing under the lock lets a concurrent setter re-mark the binding for
            // another pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The row shows the product's image, brand, name and review rating and count, and runs the adapter's click.
            if (product != null) {
                // Everything in this block is skipped for a null product, so the views keep the
                // values from the previous product bound to this row.
                app.image2.ImageLoadHelper.load(mboundView1, product.getImageUrl(), image2.ImageSize.S);
                mboundView2.setText(product.getBrandName());
                mboundView3.setText(product.getName());
                // String concatenation builds the text, so values 4.5 and 12 give "4.5 (12)".
                mboundView4.setText(product.getReviewRatings() + " (" + product.getReviewCount() + ")");
            }
            // This sits outside the null check, so a null listener removes the row's click even
            // when no product is set.
            mboundView0.setOnClickListener(onClickListener);
        }
    }
}
