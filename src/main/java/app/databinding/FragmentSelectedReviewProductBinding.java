/*
 * Shows a selected review product: the thumbnail is looked up by id, and a text view without an id
 * sits in slot 2. setProduct stores the product, sets the dirty bit and requests a rebind.
 * executeBindings then loads the product's image into the thumbnail at size S and puts its name in
 * the text view.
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
 * Binds layout/fragment_selected_review_product (res/layout/fragment_selected_review_product.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentSelectedReviewProductBinding extends app.databinding.ReviewProductBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iv_summary_thumbnail, 1);
    }

    private long mDirtyFlags = -1;
    /**
     * Slot 2 has no entry in sViewsWithIds. mapBindings finds it through its binding tag, and the
     * constructor clears that tag once the view is held here.
     */
    private final android.widget.TextView mboundView2;

    public FragmentSelectedReviewProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the thumbnail and the text view without an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentSelectedReviewProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The first pass runs with a null product, so the image loader receives a null URL and the
        // name text is null, which shows as empty.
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
            // Any other type fails this cast with ClassCastException, while null is accepted and
            // clears both views on the next pass.
            setProduct((kr.co.dralero.valrazo.domain.shopping.usecase.ReviewProductEntity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setProduct(@Nullable kr.co.dralero.valrazo.domain.shopping.usecase.ReviewProductEntity product) {
        this.product = product;
        synchronized (this) {
            // The only bit in use, so every product change reloads the image and resets the text.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.product);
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
            // Clearing the flag under the lock means a setProduct call during the pass triggers
            // another pass instead of being lost.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The selected product's thumbnail and name.
            app.image2.ImageLoadHelper.load(this.ivSummaryThumbnail, product != null ? product.getImageUrl() : null, image2.ImageSize.S);
            // Uses the same null check as the image load, so a missing product leaves the name
            // empty rather than failing.
            mboundView2.setText(product != null ? product.getProductName() : null);
        }
    }
}
