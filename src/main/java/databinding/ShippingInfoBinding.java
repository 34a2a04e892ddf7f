/*
 * Attaches to an already inflated layout_adeventwinner_shipping view instead of inflating one. It
 * exposes the copy button and carries the ShippingInfo value as its variable.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Binding of layout_adeventwinner_shipping: shipping state of the prize, with a copy button for the tracking number.
 */
public abstract class ShippingInfoBinding
        extends ViewDataBinding {
    public final TextView copyButton;
    /**
     * Null until setShippingInfo is called; getShippingInfo returns it unchanged.
     */
    protected app.event.content.AdEventWinnerContent.ShippingInfo mShippingInfo;

    public ShippingInfoBinding(Object paramObject, View paramView, int paramInt, TextView paramCopyButton) {
        super(paramObject, paramView, paramInt);
        this.copyButton = paramCopyButton;
    }

    public static ShippingInfoBinding bind(View paramView) {
        return bind(paramView, DataBindingUtil.getDefaultComponent());
    }

    public static ShippingInfoBinding bind(View paramView, Object paramObject) {
        // The layout id tells the mapper which binding class to build for the given view.
        return (ShippingInfoBinding) ViewDataBinding.bind(paramObject, paramView, LayoutIds.layout_adeventwinner_shipping);
    }

    public app.event.content.AdEventWinnerContent.ShippingInfo getShippingInfo() {
        return mShippingInfo;
    }

    public abstract void setShippingInfo(app.event.content.AdEventWinnerContent.ShippingInfo paramShippingInfo);
}
