/*
 * Shows a sample-goods banner whose root view is itself the image. setBanner stores the entity,
 * marks the binding dirty and asks for a rebind. executeBindings then has Glide load the banner's
 * image URL into that root. No child views are looked up, so the binding holds only the root.
 * setBanner, invalidateAll and the rebind share the dirty flags under the binding's lock.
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
 * Binds layout/item_sample_goods_list_banner (res/layout/item_sample_goods_list_banner.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemSampleGoodsListBannerBinding extends app.databinding.SampleGoodsListBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public ItemSampleGoodsListBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot only, for the root; sViewsWithIds is empty.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemSampleGoodsListBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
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
        if (BR.banner == variableId) {
            setBanner((app.product3.SampleGoodsBannerEntity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBanner(@Nullable app.product3.SampleGoodsBannerEntity banner) {
        this.mBanner = banner;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.banner);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, so a pending setBanner or a full
            // invalidation both lead to the same reload.
            mDirtyFlags = 0;
        }
        // The layout's image expression: the root is the banner image.
        if (mBanner != null) {
            // This is reached only for a non-null banner; a null banner leaves whatever image the
            // view already holds.
            android.widget.ImageView image = (android.widget.ImageView) getRoot();
            // Glide.with(image) ties the request to the view's lifecycle, and into(image) replaces
            // any earlier request on the same view.
            com.bumptech.glide.Glide.with(image).load(mBanner.getImageUrl()).into(image);
        }
    }
}
