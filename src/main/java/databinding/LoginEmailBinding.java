/*
 * Binds the email login screen: two included form text fields for email and password, a login
 * button, a find-password link and a toolbar. The two includes are child bindings, so
 * invalidation, pending checks, lifecycle owner and executeBindings are each passed on to both.
 * The one variable, isLoginEnabled, enables the login button when it is true and disables it when
 * it is false or null.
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
 * Binds layout/activity_login_email (res/layout/activity_login_email.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LoginEmailBinding extends app.databinding.LoginEmailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized 6 to match the bindings array created by mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Both includes use the same form text field layout under the root at index 0, landing in
        // slots 1 and 4 as the email and password inputs.
        sIncludes.setIncludes(0, new String[] {"component_form_text_field", "component_form_text_field"}, new int[] {1, 4}, new int[] {LayoutIds.component_form_text_field, LayoutIds.component_form_text_field});
        sViewsWithIds = new SparseIntArray();
        // The button, link and toolbar take slots 2, 3 and 5 around the two include slots.
        sViewsWithIds.put(ViewIds.login_button, 2);
        sViewsWithIds.put(ViewIds.password_find_button, 3);
        sViewsWithIds.put(ViewIds.toolbar, 5);
    }

    private long mDirtyFlags = -1;

    public LoginEmailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LoginEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.databinding.TextInputBinding2) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (app.databinding.TextInputBinding2) bindings[4]
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[5]);
        // Registering the includes as contained bindings links them to this binding as their
        // parent, so they are rebound along with it.
        setContainedBinding(this.emailInput);
        setContainedBinding(this.passwordInput);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The children are invalidated too, so a full rebind refreshes both fields as well as the
        // button.
        emailInput.invalidateAll();
        passwordInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the whole screen.
        if (emailInput.hasPendingBindings()) {
            return true;
        }
        if (passwordInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.isLoginEnabled == variableId) {
            setIsLoginEnabled((java.lang.Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setIsLoginEnabled(@Nullable java.lang.Boolean isLoginEnabled) {
        // A null value is stored as given; the rebind then treats it as false.
        this.mIsLoginEnabled = isLoginEnabled;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isLoginEnabled);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets any LiveData in the included fields follow the same lifecycle
        // as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        emailInput.setLifecycleOwner(lifecycleOwner);
        passwordInput.setLifecycleOwner(lifecycleOwner);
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
        // Writing only when flags were set avoids touching the button on passes that only rebind
        // the children; Boolean.TRUE.equals makes null disable the button.
        if (dirtyFlags != 0) {
            // The login button is enabled once both fields are filled.
            loginButton.setEnabled(Boolean.TRUE.equals(mIsLoginEnabled));
        }
        // The children are executed after this binding's own views, and each runs only its own
        // pending work.
        executeBindingsOn(emailInput);
        executeBindingsOn(passwordInput);
    }
}
