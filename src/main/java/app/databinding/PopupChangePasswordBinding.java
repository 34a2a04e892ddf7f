/*
 * Typed binding for the change-password popup. inflate builds popup_password_modify and returns
 * this binding. Its final fields give callers the three password inputs, the two message texts and
 * the two buttons. Since it has no bindable variables, callers read the input and set the texts
 * through these fields directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * The change-password popup (popup_password_modify): current, new and confirmed password, the two
 * check texts under them, and the cancel/confirm buttons.
 */
public abstract class PopupChangePasswordBinding extends ViewDataBinding {
    public final TextView btnCancel;
    public final TextView btnConfirm;
    public final EditText etConfirmPassword;
    public final EditText etNewPassword;
    public final EditText etPassword;
    public final TextView textConfirm;
    public final TextView textValidate;

    /**
     * Views are assigned by position, and three EditTexts and four TextViews share types. A
     * subclass passing them out of order would compile yet mix up fields such as etPassword and
     * etNewPassword.
     */
    public PopupChangePasswordBinding(Object paramObject, View paramView, int paramInt, TextView btnCancel, TextView btnConfirm, EditText etConfirmPassword, EditText etNewPassword, EditText etPassword, TextView textConfirm, TextView textValidate) {
        super(paramObject, paramView, paramInt);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.etConfirmPassword = etConfirmPassword;
        this.etNewPassword = etNewPassword;
        this.etPassword = etPassword;
        this.textConfirm = textConfirm;
        this.textValidate = textValidate;
    }

    public static PopupChangePasswordBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static PopupChangePasswordBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // inflateInternal yields a plain ViewDataBinding here, so the result is cast. With
        // paramBoolean true, the popup root is added to paramViewGroup.
        return (PopupChangePasswordBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.popup_password_modify, paramViewGroup, paramBoolean, paramObject);
    }
}
