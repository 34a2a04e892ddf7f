/*
 * Concrete binding for one image in a pigment review's detail view. mapBindings finds the single
 * image view. The two setters store the category id and the image URL, set the shared dirty bit
 * and request a rebind, and executeBindings loads the URL into the view through ImageLoadHelper at
 * ImageSize.S.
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
 * Binds layout/layout_pigment_review_deatil_pigment_image (res/layout/layout_pigment_review_deatil_pigment_image.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class PigmentReviewDeatilPigmentImageBinding extends app.databinding.SyroRexItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image view sits in slot 1 and the root in slot 0, which is why mapBindings is asked
        // for 2 slots.
        sViewsWithIds.put(ViewIds.pigment_image, 1);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to bit 1.
     */
    private long mDirtyFlags = -1;

    public PigmentReviewDeatilPigmentImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PigmentReviewDeatilPigmentImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]);
        setRootTag(root);
        // Forces a first pass, which runs before any URL has been set and so passes null to the
        // loader.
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
        if (BR.categoryId == variableId) {
            // setCategoryId takes a boxed Integer, so a null value is accepted here without
            // unboxing.
            setCategoryId((java.lang.Integer) variable);
        } else if (BR.imageUrl == variableId) {
            setImageUrl((java.lang.String) variable);
        } else {
            // Unknown ids return false so the caller knows the variable is not part of this
            // layout.
            return false;
        }
        return true;
    }

    @Override
    public void setCategoryId(@Nullable java.lang.Integer categoryId) {
        // Writes the superclass's protected field, which is the value read back by the superclass
        // getters.
        this.mCategoryId = categoryId;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.categoryId);
        super.requestRebind();
    }

    @Override
    public void setImageUrl(@Nullable java.lang.String imageUrl) {
        this.mImageUrl = imageUrl;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.imageUrl);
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
            // The flags are read and cleared together under the lock, so a change made during this
            // pass leaves the bit set again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // Runs whenever either variable has changed, so a new category id alone also reloads
            // the image. A null URL is handed to the loader as it is.
            app.image2.ImageLoadHelper.load(this.pigmentImage, mImageUrl, image2.ImageSize.S);
        }
    }
}
