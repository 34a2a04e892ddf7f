/*
 * Declares the abstract binding of the email login screen. It holds the email and password fields
 * as included TextInputBinding layouts, plus the login button, the password-find button and the
 * toolbar. It also holds an enable flag that the concrete subclass applies through
 * setIsLoginEnabled. Both inflate overloads build the activity layout with no parent and no
 * attachment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public abstract class LoginEmailBinding
        extends ViewDataBinding {
    /**
     * Both inputs are bindings of the same included layout; emailInput and passwordInput differ
     * only by the slot they come from.
     */
    public final TextInputBinding emailInput;
    public final Button loginButton;
    public final TextView passwordFindButton;
    public final TextInputBinding passwordInput;
    public final CustomToolbarWrapper toolbar;
    /**
     * Public and boxed, so it can be read or written directly and may be null; writing it does not
     * go through setIsLoginEnabled or schedule a bind.
     */
    public Boolean mIsLoginEnabled;

    /**
     * The order is email input, login button, find button, password input, toolbar; the two
     * TextInputBinding arguments would compile in swapped places.
     */
    public LoginEmailBinding(Object paramObject, View paramView, int paramInt, TextInputBinding paramTextInputBinding, Button paramButton, TextView paramTextView, TextInputBinding paramTextInputBinding2, CustomToolbarWrapper paramCustomToolbarWrapper) {
        super(paramObject, paramView, paramInt);
        this.emailInput = paramTextInputBinding;
        this.loginButton = paramButton;
        this.passwordFindButton = paramTextView;
        this.passwordInput = paramTextInputBinding2;
        this.toolbar = paramCustomToolbarWrapper;
    }

    @Nullable
    public Boolean getIsLoginEnabled() {
        return mIsLoginEnabled;
    }

    public abstract void setIsLoginEnabled(@Nullable Boolean isLoginEnabled);

    public static LoginEmailBinding inflate(LayoutInflater paramLayoutInflater) {
        // Uses the default binding component.
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoginEmailBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // Passes null parent and false, so the returned root is not attached and the activity sets
        // it as its content.
        return (LoginEmailBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_login_email, null, false, paramObject);
    }
}
