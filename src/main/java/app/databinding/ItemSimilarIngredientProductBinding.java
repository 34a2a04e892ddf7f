/*
 * Binds a similar-ingredient product row that nests a matched-ingredient list. The included
 * layout's view in slot 1 is wrapped by LayoutMatchedIngredientListBinding.bind and passed to the
 * superclass. The image and text views in slots 2 to 5 are kept privately. product, position and
 * clickListener all set the same bit 1. executeBindings does not consult that mask: every pass
 * rewrites the product views, when a product is set, and the root's click listener. position is
 * stored but not read by executeBindings.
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
 * Binds layout/item_similar_ingredient_product (res/layout/item_similar_ingredient_product.xml).
 * The layout's binding expressions did not survive, so the views are found by id and tag and
 * executeBindings sets the product's views and the row's click listener; the position is kept for the code that reads it.
 * matched_ingredient_layout includes a plain layout, bound by its view binding.
 */
public class ItemSimilarIngredientProductBinding extends app.databinding.ItemIngredientProductBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The only id lookup is the included layout's root, whose view goes to the view binding in
        // the constructor.
        sViewsWithIds.put(ViewIds.matched_ingredient_layout, 1);
    }

    private long mDirtyFlags = -1;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;

    public ItemSimilarIngredientProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemSimilarIngredientProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , app.databinding.LayoutMatchedIngredientListBinding.bind((View) bindings[1]));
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
        if (BR.product == variableId) {
            setProduct((app.ingredient3.SimilarIngredientProduct) variable);
        } else if (BR.position == variableId) {
            // The cast leaves an Integer that unboxes for setPosition, so a null value throws
            // NullPointerException here.
            setPosition((Integer) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setProduct(@Nullable app.ingredient3.SimilarIngredientProduct product) {
        this.product = product;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        // The value is stored and announced to observers, but the binding pass below never reads
        // it.
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // All three setters set bit 1, and executeBindings ignores the mask anyway, so the bit
            // only affects hasPendingBindings.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The mask is cleared without being read, so every pass rebinds the views whether or
            // not anything changed.
            mDirtyFlags = 0;
        }
        // The row shows the product's image, brand and name, its review rating and count when it has reviews,
        // above its shared ingredients, and runs the adapter's click.
        if (product != null) {
            app.image2.ImageLoadHelper.load(mboundView2, product.getImageUrl(), image2.ImageSize.S);
            mboundView3.setText(product.getBrandName());
            mboundView4.setText(product.getName());
            // Values 4.2 and 7 give "4.2 (7)".
            mboundView5.setText(product.getReviewRatings() + " (" + product.getReviewCount() + ")");
            // The flag passed is whether the count is positive, false for 0 and true for 3, so a
            // product without reviews does not show a "(0)" rating.
            ui.adapter.ViewBindingAdapters.setVisible(mboundView5, product.getReviewCount() > 0);
        }
        // Applied on every pass and outside the null check, so a null listener clears the row's
        // click.
        getRoot().setOnClickListener(clickListener);
    }
}
