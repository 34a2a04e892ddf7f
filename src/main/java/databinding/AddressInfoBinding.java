/*
 * Binds an already-inflated layout_adeventwinner_address view and holds the delivery address and
 * notice list it displays. bind(View) uses the default binding component, and both forms call
 * ViewDataBinding.bind with the layout id and cast the result.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;
import app.res.LayoutIds;

/**
 * Binding of layout_adeventwinner_address: the winner's delivery address and its notices.
 */
public abstract class AddressInfoBinding
        extends ViewDataBinding {
    protected app.event.content.AdEventWinnerContent.ShippingAddressInfo mAddress;
    protected List<java.lang.String> mNotices;

    public AddressInfoBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static AddressInfoBinding bind(View paramView) {
        return bind(paramView, DataBindingUtil.getDefaultComponent());
    }

    public static AddressInfoBinding bind(View paramView, Object paramObject) {
        // paramView must be the root of a layout_adeventwinner_address view for the result to be
        // cast to this type.
        return (AddressInfoBinding) ViewDataBinding.bind(paramObject, paramView, LayoutIds.layout_adeventwinner_address);
    }

    public app.event.content.AdEventWinnerContent.ShippingAddressInfo getAddress() {
        // Both getters return the stored reference as it is, which is null until it has been
        // assigned.
        return mAddress;
    }

    public List<java.lang.String> getNotices() {
        return mNotices;
    }

    public abstract void setAddress(app.event.content.AdEventWinnerContent.ShippingAddressInfo paramAddress);

    public abstract void setNotices(List<java.lang.String> paramNotices);
}
