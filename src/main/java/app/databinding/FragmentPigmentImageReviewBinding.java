/*
 * Fills the review photo step: the chosen product's image, brand and name, a change-product
 * button, a reward line and an add-text button. Seven variables arrive through setVariable or
 * their typed setters. Each setter stores its value in the base class field, marks the single
 * dirty bit and requests a rebind. The next executeBindings pass then rewrites all six bound views
 * from the current values. The guide button and upload area are found by id and only handed to the
 * base class.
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
 * Binds layout/fragment_pigment_image_review (res/layout/fragment_pigment_image_review.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentPigmentImageReviewBinding extends databinding.PigmentImageReviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only two views are looked up by id, in slots 1 and 2; slots 3 to 8 are filled by mapBindings
     * from the binding tags the layout gives to views with expressions, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.photo_guide_button, 1);
        sViewsWithIds.put(ViewIds.layout_upload, 2);
    }

    /**
     * One bit covers all variables, so any setter makes executeBindings refresh every bound view,
     * not just the one that changed.
     */
    private long mDirtyFlags = -1;
    /**
     * Views in slots 3 to 8 that only this class writes to; the base class constructor never
     * receives them.
     */
    private final android.widget.ImageView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;

    public FragmentPigmentImageReviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, two id-mapped views and six tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentPigmentImageReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView8 = (android.widget.TextView) bindings[8];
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
        // Matches the id against each variable in turn; a value of the wrong type fails the cast
        // with ClassCastException, while null passes through to the setter.
        if (BR.writeMode == variableId) {
            setWriteMode((java.lang.Boolean) variable);
        } else if (BR.isFeatureEnable == variableId) {
            setIsFeatureEnable((java.lang.Boolean) variable);
        } else if (BR.hasUploads == variableId) {
            setHasUploads((java.lang.Boolean) variable);
        } else if (BR.product == variableId) {
            setProduct((app.syrorex.PigmentProductEntity) variable);
        } else if (BR.reviewInfo == variableId) {
            setReviewInfo((app.syrorex.SyroRexGuideEntity) variable);
        } else if (BR.changeProductClickListener == variableId) {
            setChangeProductClickListener((View.OnClickListener) variable);
        } else if (BR.addTextClickListener == variableId) {
            setAddTextClickListener((View.OnClickListener) variable);
        } else {
            // False tells the caller this layout has no variable with that id, and nothing is
            // changed.
            return false;
        }
        return true;
    }

    @Override
    public void setWriteMode(@Nullable java.lang.Boolean writeMode) {
        this.writeMode = writeMode;
        synchronized (this) {
            // OR-ing keeps bits set by other setters that have not been bound yet, so several
            // setter calls before a frame collapse into one pass.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.writeMode);
        // Only schedules the pass; the views change when executeBindings runs, not when this
        // setter returns.
        super.requestRebind();
    }

    @Override
    public void setIsFeatureEnable(@Nullable java.lang.Boolean isFeatureEnable) {
        this.isFeatureEnable = isFeatureEnable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isFeatureEnable);
        super.requestRebind();
    }

    @Override
    public void setHasUploads(@Nullable java.lang.Boolean hasUploads) {
        this.hasUploads = hasUploads;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.hasUploads);
        super.requestRebind();
    }

    @Override
    public void setProduct(@Nullable app.syrorex.PigmentProductEntity product) {
        this.product = product;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Override
    public void setReviewInfo(@Nullable app.syrorex.SyroRexGuideEntity reviewInfo) {
        this.reviewInfo = reviewInfo;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.reviewInfo);
        super.requestRebind();
    }

    @Override
    public void setChangeProductClickListener(@Nullable View.OnClickListener changeProductClickListener) {
        this.changeProductClickListener = changeProductClickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.changeProductClickListener);
        super.requestRebind();
    }

    @Override
    public void setAddTextClickListener(@Nullable View.OnClickListener addTextClickListener) {
        this.addTextClickListener = addTextClickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.addTextClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a setter that runs during the pass
        // sets a fresh bit and gets another pass, rather than being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The chosen product and its change button; the reward guide (the giveaway's while writing for the
            // event); the add-text button once a photo is in.
            app.image2.ImageLoadHelper.load(mboundView3, product != null ? product.getProductImageUrl() : null, image2.ImageSize.S);
            // A null product clears the brand and name texts rather than keeping the old ones.
            mboundView4.setText(product != null ? product.getProductBrand() : null);
            mboundView5.setText(product != null ? product.getProductName() : null);
            mboundView6.setOnClickListener(changeProductClickListener);
            // With reviewInfo set, writeMode TRUE shows the giveaway reward text, while FALSE or
            // null both fall to the per-image point text; a null reviewInfo clears the text
            // whatever writeMode is.
            mboundView7.setText(reviewInfo == null ? null
                : Boolean.TRUE.equals(writeMode) ? reviewInfo.getMakeupGiveawayRewardText() : reviewInfo.getRewardPointPerImageText());
            // Null hasUploads counts as false, so the add-text button stays disabled until uploads
            // are reported TRUE; its listener is attached either way.
            mboundView8.setEnabled(Boolean.TRUE.equals(hasUploads));
            mboundView8.setOnClickListener(addTextClickListener);
        }
    }
}
