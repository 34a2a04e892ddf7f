/*
 * Binds the delivery-address form: the recipient name, three phone-number fields, zip code,
 * address, address detail and the address search button. Text typed into the editable fields flows
 * into the variables through after-text-changed watchers, and values set from outside flow into
 * the views in executeBindings, with mWritingViews muting the watchers during that write. Every
 * setter except setDisabled drops a value equal to the one it holds, which ends the loop between
 * the watchers, the including form and its rebinds. The disabled flag switches the editable fields
 * and the search button on or off together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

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
        // Only the search button has an id. The other views are found through their binding tags
        // in slots 2 to 8, so mapBindings is asked for 9 slots.
        sViewsWithIds.put(ViewIds.address_search_button, 1);
    }

    private long mDirtyFlags = -1;
    private final android.widget.EditText mboundView2;
    /**
     * The three phone fields are kept in order: field i shows list element i and supplies element
     * i when the user types.
     */
    private final android.widget.EditText[] mPhoneViews;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.EditText mboundView8;
    // Set while executeBindings writes the views, so their text watchers don't echo the values back.
    private boolean mWritingViews;

    public LayoutDeliveryAddressInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LayoutDeliveryAddressInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mPhoneViews = new android.widget.EditText[] {(android.widget.EditText) bindings[3], (android.widget.EditText) bindings[4], (android.widget.EditText) bindings[5]};
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView8 = (android.widget.EditText) bindings[8];
        // Clears the binding tags on slots 2 to 8, the views this class holds itself; slot 1 goes
        // to the base class.
        for (int i = 2; i <= 8; i++) ((View) bindings[i]).setTag(null);
        // Two-way: what the user types goes back into the variables (the including form copies them to its view model).
        TextViewBindingAdapter.setTextWatcher(mboundView2, null, null, s -> { if (!mWritingViews) setRecipientName(s.toString()); }, null);
        // The fourth argument is the after-text-changed callback, so the detail field reports its
        // full text after each edit, as the name field does.
        TextViewBindingAdapter.setTextWatcher(mboundView8, null, null, s -> { if (!mWritingViews) setAddressDetail(s.toString()); }, null);
        // A change in any phone field rebuilds the whole list from all three fields, so the list
        // always has three entries in field order; for example, fields "12", "345" and "" give
        // ["12", "345", ""].
        for (android.widget.EditText phone : mPhoneViews) {
            TextViewBindingAdapter.setTextWatcher(phone, null, null, s -> {
                if (mWritingViews) return;
                java.util.List<String> parts = new java.util.ArrayList<>();
                for (android.widget.EditText part : mPhoneViews) parts.add(part.getText().toString());
                // A new list is built each time, but Objects.equals on lists compares elements, so
                // an edit that leaves the three texts unchanged does not notify.
                setPhoneNumberParts(parts);
            }, null);
        }
        setRootTag(root);
        // Schedules the first pass, which fills the views from whatever the variables hold.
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
            // Each cast accepts null, and the phone list is cast to a raw List without checking
            // its element type.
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
        // Unlike the text setters, this one does not compare, so setting the same value again
        // still notifies and rebinds.
        this.mDisabled = disabled;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.disabled);
        super.requestRebind();
    }

    @Override
    public void setRecipientName(@Nullable java.lang.String recipientName) {
        // For example, when the watcher has already stored "abc" and the form's rebind hands "abc"
        // back, this returns at once, with no notify and no new rebind.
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
        // Objects.equals uses the held value's equals, so a String and another CharSequence type
        // with the same characters need not compare equal, and such a value still notifies.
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A clean pass returns before touching the views, so the fields are not rewritten.
        if (dirtyFlags == 0) {
            return;
        }
        // The form shows its variables (text set only where it differs, as the framework's adapter does);
        // a disabled form takes no input.
        mWritingViews = true;
        TextViewBindingAdapter.setText(mboundView2, mRecipientName);
        for (int i = 0; i < mPhoneViews.length; i++) {
            // With fewer than three parts, the remaining fields are cleared: ["12"] fills the
            // first field and empties the other two. Parts beyond the third are ignored, and
            // String.valueOf turns a null element into the text "null".
            TextViewBindingAdapter.setText(mPhoneViews[i], mPhoneNumberParts != null && mPhoneNumberParts.size() > i ? String.valueOf(mPhoneNumberParts.get(i)) : null);
        }
        TextViewBindingAdapter.setText(mboundView6, mZipCode);
        TextViewBindingAdapter.setText(mboundView7, mAddress);
        TextViewBindingAdapter.setText(mboundView8, mAddressDetail);
        mWritingViews = false;
        // Only Boolean.TRUE disables the form, so a null flag leaves it enabled; the zip code and
        // address views are not switched.
        boolean enabled = !Boolean.TRUE.equals(mDisabled);
        mboundView2.setEnabled(enabled);
        for (android.widget.EditText phone : mPhoneViews) phone.setEnabled(enabled);
        mboundView8.setEnabled(enabled);
        // addressSearchButton is the slot-1 view held by the base class.
        addressSearchButton.setEnabled(enabled);
    }
}
