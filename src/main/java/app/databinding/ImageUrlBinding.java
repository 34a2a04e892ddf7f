/*
 * Binds a layout made of one ImageView to a single string variable. setVariable routes the
 * imageUrl id to setImageUrl, which stores the string, sets bit 0x1, notifies and requests a
 * rebind, while invalidateAll() sets bit 0x2. executeBindings() takes and clears the flags under
 * the lock, then loads the stored URL into the image view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.image2.ImageLoadHelper;
import kr.co.dralero.valrazo.BR;
import image2.ImageSize;

public class ImageUrlBinding extends BaseImageUrlBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits set, so a rebind is pending from construction.
     */
    public long mDirtyFlags = -1L;

    public ImageUrlBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ImageUrlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (ImageView) bindings[0]
        );

        // Drops the tag that marked this view for mapBindings.
        this.imageView.setTag(null);

        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.imageUrl == variableId) {
            
            setImageUrl((String) variable);
        }
        else {
            // Any other id stores nothing and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String ImageUrl = this.mImageUrl;

        // 0x3 is 0x1 or 0x2, so both a new URL and a full rebind reload the image; a null URL is
        // passed on unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageLoadHelper.load(this.imageView, ImageUrl, ImageSize.ORIGINAL);
        }
    }

}
