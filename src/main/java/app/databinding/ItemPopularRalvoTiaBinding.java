/*
 * Fills a popular product row from a PopularRalvoTia: an image loaded through ImageLoadHelper at
 * size S, plus two text views for brand and name. None of the row's views has an id in the map, so
 * every view comes from a binding tag, and PopularColorItemBinding receives no view fields.
 * setColorProduct stores the product, sets the dirty bit and schedules a rebind. executeBindings
 * then reads and clears that bit and writes the three views.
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
 * Binds layout/item_popular_color_cosmetic (res/layout/item_popular_color_cosmetic.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemPopularRalvoTiaBinding extends app.databinding.PopularColorItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The map is left empty because this layout has no views found by id, so mapBindings
        // places the three views by their binding tags alone.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;

    public ItemPopularRalvoTiaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 4 holds the root plus the three tagged views at indexes 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemPopularRalvoTiaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Each tag is cleared once its view has been mapped, as it is for the other two views
        // below.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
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
        if (BR.colorProduct == variableId) {
            // Returns true only for BR.colorProduct; a value of another type throws
            // ClassCastException.
            setColorProduct((color.PopularRalvoTia) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setColorProduct(@Nullable color.PopularRalvoTia colorProduct) {
        this.mColorProduct = colorProduct;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.colorProduct);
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
            // The flag is read and reset in one locked step, so a setter that runs after this
            // keeps its bit for the next pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The row shows the popular product's image, brand and name.
            app.image2.ImageLoadHelper.load(mboundView1, mColorProduct != null ? mColorProduct.getImageUrl() : null, image2.ImageSize.S);
            // A null product clears both texts, and the image call above receives a null URL.
            mboundView2.setText(mColorProduct != null ? mColorProduct.getBrandName() : null);
            mboundView3.setText(mColorProduct != null ? mColorProduct.getName() : null);
        }
    }
}
