/*
 * Declares the values the delivery address layout shows: a disabled flag, recipient name, phone
 * number parts, zip code, address and address detail. Each value lives in a protected field that a
 * subclass's setter writes and its getter returns unchanged. The address search button is the only
 * view exposed directly. The single inflate overload always uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import java.util.List;

/**
 * Binding of layout_delivery_address_input: the delivery address form (recipient, phone number in three parts,
 * zip code and address found with the address search button, detail address). The mapper's concrete class for this
 * layout is app.databinding.LayoutDeliveryAddressInputBinding.
 */
public abstract class DeliveryAddressInputBinding extends ViewDataBinding {
    public final TextView addressSearchButton;
    /**
     * A boxed Boolean, so it can be null as well as true or false, and code that unboxes it must
     * handle null.
     */
    protected Boolean mDisabled;
    protected String mRecipientName;
    /**
     * A raw List, so nothing here fixes the element type or the number of parts.
     */
    protected List mPhoneNumberParts;
    protected CharSequence mZipCode;
    protected CharSequence mAddress;
    protected String mAddressDetail;

    public DeliveryAddressInputBinding(Object paramObject, View paramView, int paramInt, TextView paramAddressSearchButton) {
        super(paramObject, paramView, paramInt);
        this.addressSearchButton = paramAddressSearchButton;
    }

    /**
     * attachToRoot decides whether the inflated root is added to the given parent.
     */
    public static DeliveryAddressInputBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return (DeliveryAddressInputBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.layout_delivery_address_input, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public Boolean getDisabled() {
        return mDisabled;
    }

    public String getRecipientName() {
        return mRecipientName;
    }

    public List getPhoneNumberParts() {
        return mPhoneNumberParts;
    }

    public CharSequence getZipCode() {
        return mZipCode;
    }

    public CharSequence getAddress() {
        return mAddress;
    }

    public String getAddressDetail() {
        return mAddressDetail;
    }

    public abstract void setDisabled(Boolean paramDisabled);

    public abstract void setRecipientName(String paramRecipientName);

    public abstract void setPhoneNumberParts(List paramPhoneNumberParts);

    public abstract void setZipCode(CharSequence paramZipCode);

    public abstract void setAddress(CharSequence paramAddress);

    public abstract void setAddressDetail(String paramAddressDetail);
}
