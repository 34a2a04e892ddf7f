/*
 * Abstract binding for the delivery-address edit screen, always inflated from
 * activity_delivery_address_edit without a parent. It holds the toolbar and the included
 * address-form binding. It also keeps the shipping view model and a description string, which
 * reach it through the two abstract setters that a concrete subclass implements.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.DeliveryAddressInputBinding;
import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShippingInfoViewModel;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

/**
 * Binding of activity_delivery_address_edit: the delivery address screen (toolbar, a description line and the
 * address form). The mapper's concrete class for this layout is databinding.DeliveryAddressEditBinding.
 */
public abstract class AnswerItem extends ViewDataBinding {
    public final CustomToolbarWrapper toolbarWrapper;
    /**
     * The address form is an included layout with its own binding, so its fields are reached
     * through this object rather than looked up by id.
     */
    public final DeliveryAddressInputBinding addressForm;
    protected ShippingInfoViewModel mViewModel;
    protected String mDescription;

    public AnswerItem(Object paramObject, View paramView, int paramInt, CustomToolbarWrapper paramToolbarWrapper,
                      DeliveryAddressInputBinding paramAddressForm) {
        super(paramObject, paramView, paramInt);
        this.toolbarWrapper = paramToolbarWrapper;
        this.addressForm = paramAddressForm;
    }

    /**
     * Both inflate overloads pass a null parent and attach false. The caller must therefore attach
     * the returned root itself, for example as the activity's content view.
     */
    public static AnswerItem inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static AnswerItem inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        return (AnswerItem) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_delivery_address_edit, null, false, paramObject);
    }

    public ShippingInfoViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * getViewModel returns mViewModel as stored, so it stays null until this setter's
     * implementation has run.
     */
    public abstract void setViewModel(ShippingInfoViewModel paramViewModel);

    /**
     * Unlike the view model, the description has no getter here.
     */
    public abstract void setDescription(String paramDescription);
}
