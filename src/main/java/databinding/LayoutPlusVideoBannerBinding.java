/*
 * Concrete data binding for a video banner. It maps the video view and a click area by id and
 * stores the banner given to setVideoBanner in the inherited field. The setter sets the single
 * dirty bit, notifies and requests a rebind, but executeBindings only clears the bits and writes
 * nothing to either view; the stored banner is simply kept for readers of the field.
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
 * Binds layout/layout_lorlezo_video_banner (res/layout/layout_lorlezo_video_banner.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutPlusVideoBannerBinding extends app.databinding.VideoBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.banner_video_view, 1);
        // Slot order matters: slot 1 is cast to VideoView and slot 2 to a plain View for the
        // superclass constructor.
        sViewsWithIds.put(ViewIds.click_area, 2);
    }

    /**
     * Starts at -1 until invalidateAll sets bit 1, the only bit in use.
     */
    private long mDirtyFlags = -1;

    public LayoutPlusVideoBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 3 slots, of which slots 1 and 2 are read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutPlusVideoBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (kr.co.dralero.valrazo.presentation.lorlezo.view.VideoView) bindings[1]
            , (android.view.View) bindings[2]);
        setRootTag(root);
        // Schedules a first pass, which sets no views and only clears the dirty bit.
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
        // Only the videoBanner id is accepted; a value of another type makes the cast throw
        // ClassCastException.
        if (BR.videoBanner == variableId) {
            setVideoBanner((app.lorlezo.LorleZoVideoBanner) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setVideoBanner(@Nullable app.lorlezo.LorleZoVideoBanner videoBanner) {
        this.mVideoBanner = videoBanner;
        synchronized (this) {
            // Sets the bit under the same lock that executeBindings uses to clear it.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.videoBanner);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags without reading them, since no view depends on them; hasPendingBindings
        // then stays false until the next setter call or invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
