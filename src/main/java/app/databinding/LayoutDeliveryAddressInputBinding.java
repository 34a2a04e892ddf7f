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
 * Binds layout/layout_delivery_address_input (res/layout/layout_delivery_address_input.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 * The address variables are two-way bound by the including form, whose inverse listeners write
 * them back to the view model's LiveData, which rebinds the form: a setter given the value it
 * already holds does nothing, so that rebind does not notify them again (a rebind every frame).
 */
public class LayoutDeliveryAddressInputBinding extends app.databinding.DeliveryAddressInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.address_search_button, 1);
    }

    private long mDirtyFlags = -1;

    public LayoutDeliveryAddressInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutDeliveryAddressInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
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
        if (BR.disabled == variableId) {
            setDisabled((java.lang.Boolean) variable);
        } else if (BR.recipientName == variableId) {
            setRecipientName((java.lang.String) variable);
        } else if (BR.phoneNumberParts == variableId) {
            setPhoneNumberParts((java.util.List) variable);
        } else if (BR.zipCode == variableId) {
            setZipCode((java.lang.CharSequence) variable);
        } else if (BR.address == variableId) {
            setAddress((java.lang.CharSequence) variable);
        } else if (BR.addressDetail == variableId) {
            setAddressDetail((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDisabled(@Nullable java.lang.Boolean disabled) {
        this.mDisabled = disabled;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.disabled);
        super.requestRebind();
    }

    @Override
    public void setRecipientName(@Nullable java.lang.String recipientName) {
        if (java.util.Objects.equals(mRecipientName, recipientName)) return;
        this.mRecipientName = recipientName;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.recipientName);
        super.requestRebind();
    }

    @Override
    public void setPhoneNumberParts(@Nullable java.util.List phoneNumberParts) {
        if (java.util.Objects.equals(mPhoneNumberParts, phoneNumberParts)) return;
        this.mPhoneNumberParts = phoneNumberParts;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.phoneNumberParts);
        super.requestRebind();
    }

    @Override
    public void setZipCode(@Nullable java.lang.CharSequence zipCode) {
        if (java.util.Objects.equals(mZipCode, zipCode)) return;
        this.mZipCode = zipCode;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.zipCode);
        super.requestRebind();
    }

    @Override
    public void setAddress(@Nullable java.lang.CharSequence address) {
        if (java.util.Objects.equals(mAddress, address)) return;
        this.mAddress = address;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }

    @Override
    public void setAddressDetail(@Nullable java.lang.String addressDetail) {
        if (java.util.Objects.equals(mAddressDetail, addressDetail)) return;
        this.mAddressDetail = addressDetail;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.addressDetail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
