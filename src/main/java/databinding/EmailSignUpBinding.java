/*
 * Abstract binding for the email sign-up fragment layout: an email field, a password field with
 * its message and visibility toggle, a keyboard decorator, a scroll view and a Compose button. The
 * constructor only stores the views it is handed. The two inflate overloads resolve to the
 * mapper's concrete subclass for fragment_email_signup, and that subclass supplies setViewModel.
 * The view model sits in a public field that getViewModel reads back.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.component.SoftKeyboardDecoratorView;
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel2;

public abstract class EmailSignUpBinding
        extends ViewDataBinding {
    public final ComposeView composeButton;
    public final EditText emailInput;
    public final TextView emailMessage;
    public final SoftKeyboardDecoratorView keyboardDecorator;
    public final EditText passwordInput;
    public final TextView passwordMessage;
    public final View passwordSection;
    public final ImageView passwordVisibleToggle;
    public final ScrollView scrollView;

    /**
     * Null until setViewModel is called, and being public it can also be assigned directly, which
     * bypasses any rebind the setter would request.
     */
    public SignUpViewModel2 mViewModel;

    /**
     * paramInt is the local field count for the superclass, and the view arguments must follow the
     * order in which the concrete subclass reads them out of its bindings array.
     */
    public EmailSignUpBinding(Object paramObject, View paramView, int paramInt, ComposeView paramComposeButton, EditText paramEmailInput, TextView paramEmailMessage, SoftKeyboardDecoratorView paramKeyboardDecorator, EditText paramPasswordInput, TextView paramPasswordMessage, View paramPasswordSection, ImageView paramPasswordVisibleToggle, ScrollView paramScrollView) {
        super(paramObject, paramView, paramInt);
        this.composeButton = paramComposeButton;
        this.emailInput = paramEmailInput;
        this.emailMessage = paramEmailMessage;
        this.keyboardDecorator = paramKeyboardDecorator;
        this.passwordInput = paramPasswordInput;
        this.passwordMessage = paramPasswordMessage;
        this.passwordSection = paramPasswordSection;
        this.passwordVisibleToggle = paramPasswordVisibleToggle;
        this.scrollView = paramScrollView;
    }

    public static EmailSignUpBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Delegates with the default component set through DataBindingUtil, which may be null when
        // none was registered.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static EmailSignUpBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast holds only while the mapper builds a subclass of this type for
        // fragment_email_signup, and otherwise it throws ClassCastException.
        return (EmailSignUpBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_email_signup, paramViewGroup, paramBoolean, paramObject);
    }

    public SignUpViewModel2 getViewModel() {
        return mViewModel;
    }

    /**
     * Each implementation decides how the new model reaches the views, for example by marking
     * itself dirty and requesting a rebind.
     */
    public abstract void setViewModel(SignUpViewModel2 paramViewModel);
}
