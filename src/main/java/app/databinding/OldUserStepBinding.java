package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.co.dralero.valrazo.presentation.sign.signin.view.component.Dropdown;

/**
 * Binding of content_old_user_modify_step_one, the form head of the old-user step one: nickname
 * field, birth-year dropdown and the marketing (baby) check that shows for a valid birth year.
 */
public abstract class OldUserStepBinding extends ViewDataBinding {
    public final Dropdown birthDropdown;
    public final TextInputBinding nicknameInput;

    public boolean mChecked;
    public boolean mMarketingVisible;
    public View.OnClickListener mOnCheckClickListener;
    public kr.co.dralero.valrazo.presentation.sign.signin.view_model.OldUserSignInViewModel mViewModel;

    public OldUserStepBinding(Object paramObject, View paramView, int paramInt, Dropdown paramDropdown, TextInputBinding paramTextInputBinding) {
        super(paramObject, paramView, paramInt);
        this.birthDropdown = paramDropdown;
        this.nicknameInput = paramTextInputBinding;
    }

    public static OldUserStepBinding bind(View view) {
        return (OldUserStepBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, app.res.LayoutIds.content_old_user_modify_step_one);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public abstract void setChecked(boolean checked);

    public abstract void setMarketingVisible(boolean marketingVisible);

    public abstract void setOnCheckClickListener(View.OnClickListener onCheckClickListener);

    /** The including step-one binding passes its view model down (SignInStepBinding.executeBindings). */
    public abstract void setViewModel(kr.co.dralero.valrazo.presentation.sign.signin.view_model.OldUserSignInViewModel viewModel);
}
