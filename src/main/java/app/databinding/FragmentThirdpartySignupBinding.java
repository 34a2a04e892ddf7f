/*
 * Shows the e-mail a sign-up view model exposes in a text view that has no id. setViewModel stores
 * the model and schedules a rebind. executeBindings reads the model's email LiveData, registers it
 * in local field slot 0 and copies its current value into the text view. Later emissions of that
 * LiveData reach onFieldChange, which raises the dirty bit, so the text follows the LiveData while
 * it stays registered.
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
 * Binds layout/fragment_thirdparty_signup (res/layout/fragment_thirdparty_signup.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentThirdpartySignupBinding extends app.databinding.ThirdpartySignupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.logo, 1);
        sViewsWithIds.put(ViewIds.title, 2);
    }

    private long mDirtyFlags = -1;
    /**
     * The e-mail view has no id; mapBindings finds it by its binding tag and puts it in slot 3.
     */
    private final android.widget.TextView mboundView3;

    public FragmentThirdpartySignupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentThirdpartySignupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one local field slot, the one the email LiveData is registered in.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        // The tag only served the lookup, so it is cleared after the view is captured.
        this.mboundView3.setTag(null);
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
        // Only BR.viewModel is accepted; every other id returns false and leaves the binding
        // untouched.
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpEmailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpEmailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is viewModel.email.
        if (localFieldId == 0 && fieldId == BR._all) {
            // LiveData changes arrive with fieldId BR._all; any other slot or field id returns
            // false and leaves the flags as they are.
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The sign-up shows the e-mail the third-party account gave.
            androidx.lifecycle.LiveData<java.lang.String> email = viewModel != null ? viewModel.getEmail() : null;
            // Passing null unregisters whatever was observed in slot 0, so an old model's e-mail
            // stops triggering rebinds once the model is replaced or cleared.
            updateLiveDataRegistration(0, email);
            // A null LiveData, or one that has no value yet, leaves the text view empty.
            mboundView3.setText(email != null ? email.getValue() : null);
        }
    }
}
