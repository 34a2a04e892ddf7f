/*
 * Shows a prize's shipping details: a delivery company name and a tracking number in two text
 * views, with a third text view found by id given to the parent binding as its copy button. One
 * variable, the shipping info, feeds both texts. Its setter stores it, sets the single dirty bit
 * and requests a rebind; executeBindings clears the bit and rewrites both texts.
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
 * Binds layout/layout_adeventwinner_shipping (res/layout/layout_adeventwinner_shipping.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutAdeventwinnerShippingBinding extends databinding.ShippingInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id-mapped view fills slot 1, which the constructor passes to the parent as the copy
        // button.
        sViewsWithIds.put(ViewIds.copy_button, 1);
    }

    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;

    public LayoutAdeventwinnerShippingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the copy button at 1 and the two tagged texts at 2 and 3; slot 0 is not read
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutAdeventwinnerShippingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clears the tag mapBindings found this view by, once it is held in the field.
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which blanks both texts while shippingInfo is still null.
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
        // Only shippingInfo is accepted; other ids return false and leave the stored value as it
        // was.
        if (BR.shippingInfo == variableId) {
            setShippingInfo((app.event.content.AdEventWinnerContent.ShippingInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setShippingInfo(@Nullable app.event.content.AdEventWinnerContent.ShippingInfo shippingInfo) {
        this.mShippingInfo = shippingInfo;
        synchronized (this) {
            // One bit covers both texts, so any set rewrites the company name and the tracking
            // number together.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.shippingInfo);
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
            // Cleared under the lock before writing, so a set that arrives during the writes
            // schedules another pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The delivery company and tracking number (none until the prize is shipped).
            mboundView2.setText(mShippingInfo != null ? mShippingInfo.getCompanyName() : null);
            // A null shipping info blanks both texts; otherwise each text follows its own getter,
            // and a null from one getter leaves just that view empty.
            mboundView3.setText(mShippingInfo != null ? mShippingInfo.getTrackingNumber() : null);
        }
    }
}
