/*
 * Wraps the reset-password-email screen's inflated views and exposes the retry button and toolbar
 * as final fields that the constructor sets once. The static inflate overloads create it from a
 * LayoutInflater, and the one-argument form uses the library's default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public abstract class ActivitySendResetPasswordEmailBinding
        extends ViewDataBinding {
    public final Button retryButton;
    public final CustomToolbarWrapper toolbar;

    /**
     * Super receives the binding component, the root view and the count of observable local
     * fields. The two views are stored after that and are never reassigned.
     */
    public ActivitySendResetPasswordEmailBinding(Object paramObject, View paramView, int paramInt, Button paramButton, CustomToolbarWrapper paramCustomToolbarWrapper) {
        super(paramObject, paramView, paramInt);
        this.retryButton = paramButton;
        this.toolbar = paramCustomToolbarWrapper;
    }

    public static ActivitySendResetPasswordEmailBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySendResetPasswordEmailBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // Root is null and attach is false, so the caller must place getRoot() into a window or
        // parent itself.
        return (ActivitySendResetPasswordEmailBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_send_reset_password_email, null, false, paramObject);
    }
}
