/*
 * Concrete binding for the pigment review write screen: it shows exactly one of three step views,
 * chosen from the hasProduct, submitEnabled and loading flags. The constructor maps five slots,
 * passes the toolbar in slot 1 to the parent, keeps slots 2 to 4, and schedules a first pass. Each
 * setter stores its Boolean, raises the single dirty bit, notifies observers and requests a
 * rebind. executeBindings later clears the bit and sets the three visibilities.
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
 * Binds layout/activity_pigment_review_write (res/layout/activity_pigment_review_write.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class SyroRexWriteBinding extends kr.co.dralero.valrazo.databinding.ActivitySyroRexWriteBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar has an id mapping; the constructor still reads slots 2 to 4 from the
        // same array and casts them to View.
        sViewsWithIds.put(ViewIds.toolbar_wrapper, 1);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true before the first pass; afterwards only 1L
     * is used.
     */
    private long mDirtyFlags = -1;
    // The write steps: product choice, photos, text.
    private final View mboundView2;
    private final View mboundView3;
    private final View mboundView4;
    /**
     * The four flags are boxed and null until their setters run; executeBindings treats null the
     * same as false.
     */
    private Boolean mShowMoreCategoryVisible;
    private Boolean mHasProduct;
    private Boolean mLoading;
    private Boolean mSubmitEnabled;

    public SyroRexWriteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size, slots 0 to 4, of which the constructor reads 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SyroRexWriteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[1]);
        this.mboundView2 = (View) bindings[2];
        this.mboundView3 = (View) bindings[3];
        this.mboundView4 = (View) bindings[4];
        setRootTag(root);
        // Schedules the first pass, so with every flag still null the product step is shown from
        // the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, replacing the initial -1 with the one bit executeBindings
            // tests.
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
        // An id matching none of the four returns false; a non-Boolean value for a known id makes
        // the cast throw ClassCastException.
        if (BR.showMoreCategoryVisible == variableId) {
            setShowMoreCategoryVisible((java.lang.Boolean) variable);
        } else if (BR.hasProduct == variableId) {
            setHasProduct((java.lang.Boolean) variable);
        } else if (BR.loading == variableId) {
            setLoading((java.lang.Boolean) variable);
        } else if (BR.submitEnabled == variableId) {
            setSubmitEnabled((java.lang.Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setShowMoreCategoryVisible(@Nullable java.lang.Boolean showMoreCategoryVisible) {
        this.mShowMoreCategoryVisible = showMoreCategoryVisible;
        // Each setter writes its field before raising the flag, so the pass the flag triggers
        // reads the new value.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.showMoreCategoryVisible);
        // requestRebind schedules executeBindings instead of running it here, so the visibilities
        // change on a later pass and not during this call.
        super.requestRebind();
    }

    @Override
    public void setHasProduct(@Nullable java.lang.Boolean hasProduct) {
        this.mHasProduct = hasProduct;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.hasProduct);
        super.requestRebind();
    }

    @Override
    public void setLoading(@Nullable java.lang.Boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    public void setSubmitEnabled(@Nullable java.lang.Boolean submitEnabled) {
        this.mSubmitEnabled = submitEnabled;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.submitEnabled);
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
            // Snapshot and clear happen under one lock, so a setter called while the visibilities
            // are being set raises the flag again and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // No product yet: the product step. Photos while uploading (or until submit is ready);
            // the text step once submit is ready and the photo upload is done.
            boolean hasProduct = Boolean.TRUE.equals(mHasProduct);
            // Example: hasProduct true, submitEnabled true and loading false make textStep true,
            // so views 2 and 3 are GONE and view 4 is VISIBLE; with loading true instead, textStep
            // is false and view 3 shows.
            boolean textStep = hasProduct && Boolean.TRUE.equals(mSubmitEnabled) && !Boolean.TRUE.equals(mLoading);
            // hasProduct false or null shows view 2 and, because views 3 and 4 both need
            // hasProduct, hides them; with hasProduct true exactly one of views 3 and 4 is
            // visible, so one step shows in every case.
            mboundView2.setVisibility(hasProduct ? View.GONE : View.VISIBLE);
            mboundView3.setVisibility(hasProduct && !textStep ? View.VISIBLE : View.GONE);
            mboundView4.setVisibility(textStep ? View.VISIBLE : View.GONE);
        }
    }
}
