/*
 * Concrete binding for the award banner page that finds banner_image by id and passes it to the
 * superclass. It stores the banner URL given through setBannerContentUrl or setVariable, marks the
 * single dirty bit and requests a rebind. On the next scheduled pass it loads that URL into the
 * image at ORIGINAL size. The constructor's invalidateAll schedules an initial pass while the URL
 * is still null.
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
 * Binds layout/item_award_banner_content (res/layout/item_award_banner_content.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemAwardBannerContentBinding2 extends app.databinding.ItemAwardBannerContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // banner_image maps to slot 1 of the two-slot array read by the private constructor.
        sViewsWithIds.put(ViewIds.banner_image, 1);
    }

    private long mDirtyFlags = -1;

    public ItemAwardBannerContentBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, enough for index 1, the only one mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemAwardBannerContentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]);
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
        // bannerContentUrl is the only handled id; anything else returns false.
        if (BR.bannerContentUrl == variableId) {
            setBannerContentUrl((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBannerContentUrl(@Nullable java.lang.String bannerContentUrl) {
        // Writes the same public field that getBannerContentUrl returns, then marks it dirty so
        // the image is reloaded.
        this.mBannerContentUrl = bannerContentUrl;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.bannerContentUrl);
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
            // Clearing under the lock lets a URL set during the pass trigger a further pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The banner page shows its image.
            app.image2.ImageLoadHelper.load(bannerImage, mBannerContentUrl, image2.ImageSize.ORIGINAL);
        }
    }
}
