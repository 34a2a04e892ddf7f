/*
 * Binds the shipping-address block for an ad-event winner. Four text views from slots 1 to 4 show
 * the recipient name, cellphone and full address, then the notices joined one per line. setAddress
 * and setNotices, or setVariable with BR.address or BR.notices, store their value, set the same
 * single dirty bit and request a rebind. A change to either one therefore redraws all four views.
 * executeBindings takes and clears the flags under the lock before writing.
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
 * Binds layout/layout_adeventwinner_address (res/layout/layout_adeventwinner_address.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutAdeventwinnerAddressBinding extends databinding.AddressInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;

    public LayoutAdeventwinnerAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 sets the size of the mapped array; slots 1 to 4 hold the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutAdeventwinnerAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: the address and notices are plain values and are not observed.
        // Edits inside them show only after a setter or invalidateAll.
        super(bindingComponent, root, 0);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass clears or fills all four texts.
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
        if (BR.address == variableId) {
            setAddress((app.event.content.AdEventWinnerContent.ShippingAddressInfo) variable);
        } else if (BR.notices == variableId) {
            // The cast checks only that the value is a List; the type of its elements is not
            // checked here.
            setNotices((java.util.List<java.lang.String>) variable);
        } else {
            // A false result means the variable is not part of this layout, and it is dropped.
            return false;
        }
        return true;
    }

    @Override
    public void setAddress(@Nullable app.event.content.AdEventWinnerContent.ShippingAddressInfo address) {
        this.mAddress = address;
        synchronized (this) {
            // Both setters share bit 1, so executeBindings cannot tell which one changed and
            // rewrites every view.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }

    @Override
    public void setNotices(@Nullable java.util.List<java.lang.String> notices) {
        this.mNotices = notices;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.notices);
        // The texts change only in the pass requested here, not during this call.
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
            // Clearing under the lock lets a setter call during the view update schedule another
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The shipping address (name, phone, address) and the shipping notices.
            mboundView1.setText(mAddress != null ? mAddress.getName() : null);
            // When the address is null, all three address texts are cleared together.
            mboundView2.setText(mAddress != null ? mAddress.getCellphone() : null);
            mboundView3.setText(mAddress != null ? mAddress.getFullAddress() : null);
            // TextUtils.join puts a newline between items, so ["a", "b"] gives "a\nb". An empty
            // list gives an empty string, and a null list clears the text.
            mboundView4.setText(mNotices != null ? android.text.TextUtils.join("\n", mNotices) : null);
        }
    }
}
