/*
 * Binds the delivery address edit screen: a toolbar, an included address form and a text view that
 * shows the description variable. setViewModel and setDescription store their value, set the dirty
 * flag and request a rebind. executeBindings then writes the description and, when a view model is
 * present, registers its five address LiveData values in slots 0-4 and copies their values into
 * the form. A change in any of those LiveData values reaches onFieldChange, which marks the
 * binding dirty so the next pass copies again. Edits in the form flow back the other way through
 * the property callback. invalidateAll, hasPendingBindings and setLifecycleOwner are each passed
 * on to the included form.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/activity_delivery_address_edit (res/layout/activity_delivery_address_edit.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class DeliveryAddressEditBinding extends databinding.AnswerItem {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include entry for view 0 places the form from layout_delivery_address_input into
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"layout_delivery_address_input"}, new int[] {2}, new int[] {LayoutIds.layout_delivery_address_input});
        sViewsWithIds = new SparseIntArray();
        // The toolbar goes to slot 1. Slot 3, the description text view, is not in this table.
        sViewsWithIds.put(ViewIds.toolbar_wrapper, 1);
    }

    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView3;

    public DeliveryAddressEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 4 covers slots 0-3: the root, the toolbar, the form and the description
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DeliveryAddressEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 matches the five LiveData slots (0-4) that executeBindings
        // registers.
        super(bindingComponent, root, 5
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[1]
            , (app.databinding.DeliveryAddressInputBinding) bindings[2]);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        // Clears the view's tag once the view is mapped into its field.
        this.mboundView3.setTag(null);
        // Makes the form a child of this binding, so its bindings are tied to this one.
        setContainedBinding(this.addressForm);
        // Two-way: what the form's fields take goes back to the view model, which validates and submits it.
        this.addressForm.addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShippingInfoViewModel viewModel = mViewModel;
                // Form edits made before a view model is set are not stored anywhere.
                if (viewModel == null) return;
                // Only the recipient name, the phone parts and the detail address are written
                // back; the zip code and the address are not copied back here.
                if (propertyId == BR.recipientName) viewModel.getRecipientName().setValue(addressForm.getRecipientName());
                else if (propertyId == BR.phoneNumberParts) viewModel.getPhoneParts().setValue(addressForm.getPhoneNumberParts());
                else if (propertyId == BR.addressDetail) viewModel.getDetailAddress().setValue(addressForm.getAddressDetail());
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The form is invalidated as well, so its own views refresh on the next pass.
        addressForm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while the included form still has pending bindings, even if
        // this binding's own flag is clear.
        if (addressForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only viewModel and description are accepted; any other id returns false so the caller
        // knows the variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShippingInfoViewModel) variable);
        } else if (BR.description == variableId) {
            setDescription((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShippingInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Lets observers of this binding hear about the new view model before the rebind runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable java.lang.String description) {
        this.mDescription = description;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The form gets the same lifecycle owner, so its LiveData observation follows the same
        // lifecycle as this binding.
        addressForm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0-4: the view model's address values changed.
        synchronized (this) {
            // All five slots share bit 1, so any change re-runs the whole copy into the form.
            // Returning true tells the caller a rebind is needed.
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flag is read and cleared under the lock, so a change that arrives during this
            // pass sets it again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShippingInfoViewModel viewModel = mViewModel;
        if (dirtyFlags != 0) {
            // Runs on every dirty pass, even without a view model. A null description makes
            // TextView show empty text.
            mboundView3.setText(mDescription);
        }
        if (dirtyFlags != 0 && viewModel != null) {
            // The form shows the view model's address (loaded, or found by the address search).
            updateLiveDataRegistration(0, viewModel.getRecipientName());
            // The slot numbers here must match the local field count of 5 given to the superclass
            // constructor.
            updateLiveDataRegistration(1, viewModel.getPhoneParts());
            updateLiveDataRegistration(2, viewModel.getZipcode());
            updateLiveDataRegistration(3, viewModel.getAddress());
            updateLiveDataRegistration(4, viewModel.getDetailAddress());
            // getValue may be null if the view model has not set that value yet, and the form
            // receives it as is.
            addressForm.setRecipientName(viewModel.getRecipientName().getValue());
            addressForm.setPhoneNumberParts(viewModel.getPhoneParts().getValue());
            addressForm.setZipCode(viewModel.getZipcode().getValue());
            addressForm.setAddress(viewModel.getAddress().getValue());
            addressForm.setAddressDetail(viewModel.getDetailAddress().getValue());
        }
        // Runs the form's pending bindings in this same pass, after the setters above have given
        // it new values.
        executeBindingsOn(addressForm);
    }
}
