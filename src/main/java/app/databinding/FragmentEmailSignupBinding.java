/*
 * Binds the e-mail sign-up layout, finding its nine views by id and taking SignUpViewModel2 as its
 * only variable. Each time setViewModel marks the binding dirty, the next pass re-attaches the two
 * text watchers and the toggle's click listener to the current view model, which the lambdas
 * capture.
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
 * Binds layout/fragment_email_signup (res/layout/fragment_email_signup.xml).
 * The layout's binding expressions did not survive; executeBindings joins the two fields to the view
 * model: each typed text is written back into viewModel.emailInput / passwordInput (what
 * SignUpViewModel2.reduce and the password checks read), and the e-mail text also goes to
 * onEmailTextChanged, which feeds the format and duplicate check. The password field's show/hide
 * control calls viewModel.togglePasswordVisibility, whose state the fragment applies to the field.
 */
public class FragmentEmailSignupBinding extends databinding.EmailSignUpBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.compose_button, 1);
        sViewsWithIds.put(ViewIds.email_input, 2);
        sViewsWithIds.put(ViewIds.email_message, 3);
        sViewsWithIds.put(ViewIds.keyboard_decorator, 4);
        sViewsWithIds.put(ViewIds.password_input, 5);
        sViewsWithIds.put(ViewIds.password_message, 6);
        sViewsWithIds.put(ViewIds.password_section, 7);
        sViewsWithIds.put(ViewIds.scroll_view, 8);
        // The toggle takes slot 9 and the scroll view slot 8, so the constructor passes
        // bindings[9] before bindings[8]; the casts follow the superclass parameter order, not
        // slot order.
        sViewsWithIds.put(ViewIds.password_visible_toggle, 9);
    }

    private long mDirtyFlags = -1;

    public FragmentEmailSignupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root at slot 0 plus the nine id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentEmailSignupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (kr.co.dralero.valrazo.presentation.component.SoftKeyboardDecoratorView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ScrollView) bindings[8]);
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
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // untouched.
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel2) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel2 viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The dirty flags are cleared but never read, so every pass rewires all three listeners
        // whether or not the view model changed.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel2 viewModel = mViewModel;
        // setTextWatcher swaps out the watcher it added on a previous pass instead of stacking
        // another. On each keystroke the on-change lambda runs before the after-change one, so
        // onEmailTextChanged sees the new text while viewModel.emailInput still holds the old
        // value. With a null view model both callbacks are null and the field is left with no
        // watcher.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(emailInput, null,
            viewModel == null ? null : (text, start, before, count) -> viewModel.onEmailTextChanged(text), null,
            viewModel == null ? null : () -> viewModel.getEmailInput().setValue(emailInput.getText().toString()));
        // The password field uses only the after-change callback, so it writes passwordInput but
        // fires no per-keystroke handler.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null,
            viewModel == null ? null : () -> viewModel.getPasswordInput().setValue(passwordInput.getText().toString()));
        // A null view model clears the click listener, leaving the toggle inert.
        passwordVisibleToggle.setOnClickListener(viewModel == null ? null : v -> viewModel.togglePasswordVisibility());
    }
}
