/*
 * Concrete data binding for an image banner. It maps the banner image view by id, stores the
 * banner given to setImageBanner in the inherited field, and loads that banner's image into the
 * view on every rebind. All changes go through one dirty bit guarded by this object's lock: the
 * setter sets it and requests a rebind, and executeBindings takes and clears it before loading.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/layout_lorlezo_image_banner (res/layout/layout_lorlezo_image_banner.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutPlusImageBannerBinding extends app.databinding.ImageBannerBinding {

    /**
     * No included layouts; only one view is mapped by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.banner_image, 1);
    }

    /**
     * Starts at -1 until the constructor's invalidateAll sets bit 1, the only bit used.
     */
    private long mDirtyFlags = -1;

    public LayoutPlusImageBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 2 slots; only slot 1, the banner image, is read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutPlusImageBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]);
        setRootTag(root);
        // Forces a first pass, so the loader runs even if no banner has been set yet.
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
        // Only the imageBanner id is accepted; a value of another type makes the cast throw
        // ClassCastException.
        if (BR.imageBanner == variableId) {
            setImageBanner((app.lorlezo.LorleZoImageBanner) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setImageBanner(@Nullable app.lorlezo.LorleZoImageBanner imageBanner) {
        this.mImageBanner = imageBanner;
        synchronized (this) {
            // Sets the shared bit under the lock; several calls before the pass still lead to one
            // load with the latest banner.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.imageBanner);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the bits together, so a setter running during the pass schedules
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any dirty bit reloads the image at original size; a null banner passes a null source to
        // the loader.
        if (dirtyFlags != 0) {
            // The banner's image; its title and subtitle show under the pager (the list's header).
            app.image2.ImageLoadHelper.load(this.bannerImage, mImageBanner != null ? mImageBanner.getImage() : null, image2.ImageSize.ORIGINAL);
        }
    }
}
