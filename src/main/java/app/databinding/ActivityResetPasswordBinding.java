/*
 * Abstract binding for the reset password layout. It holds a nested email input binding, a send
 * button and a toolbar, plus one bindable boolean, mSubmitEnabled. Both inflate overloads inflate
 * LayoutIds.activity_reset_password without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public abstract class ActivityResetPasswordBinding
        extends ViewDataBinding {
    public final TextInputBinding emailInput;
    public final Button sendButton;
    public final CustomToolbarWrapper toolbar;

    /**
     * A primitive boolean, so it reads false until setSubmitEnabled runs; isSubmitEnabled returns
     * it as is.
     */
    public boolean mSubmitEnabled;

    public ActivityResetPasswordBinding(Object paramObject, View paramView, int paramInt, TextInputBinding paramTextInputBinding, Button paramButton, CustomToolbarWrapper paramCustomToolbarWrapper) {
        super(paramObject, paramView, paramInt);
        this.emailInput = paramTextInputBinding;
        this.sendButton = paramButton;
        this.toolbar = paramCustomToolbarWrapper;
    }

    /**
     * Fills in DataBindingUtil's default component before inflating.
     */
    public static ActivityResetPasswordBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityResetPasswordBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        return (ActivityResetPasswordBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_reset_password, null, false, paramObject);
    }

    public boolean isSubmitEnabled() {
        return mSubmitEnabled;
    }

    /**
     * Abstract: the concrete subclass stores the value in mSubmitEnabled and decides how the
     * layout uses it.
     */
    public abstract void setSubmitEnabled(boolean submitEnabled);
}
