/*
 * Declares the views and variables of the old-user step two body. The views are four radio
 * buttons, one RadioGroup and four UserPropertyCheckBox views. The variables are the selected
 * radio id, a radio change listener, four click listeners and the sign-in view model. The setters
 * are abstract, so a subclass decides how values reach the views; getCheckedId only returns the
 * last stored mCheckedId. bind attaches the binding to a view inflated from
 * content_old_user_modify_step_two, using the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import kr.co.dralero.valrazo.presentation.sign.signup.view.UserPropertyCheckBox;

/**
 * Binding of content_old_user_modify_step_two, the body of the old-user step two: the skin-type
 * radio group (four choices) and the skin-concern boxes ("none" and three concerns).
 */
public abstract class OldUserStepTwoBinding extends ViewDataBinding {
    public final UserPropertyCheckBox checkAdult;
    public final UserPropertyCheckBox checkAgree;
    public final UserPropertyCheckBox checkMarketing;
    public final RadioButton editBirth;
    public final RadioButton editEmail;
    public final RadioButton editName;
    public final RadioButton editPhone;
    public final UserPropertyCheckBox none;
    /**
     * A RadioGroup keeps at most one of its child buttons checked, and its getCheckedRadioButtonId
     * returns -1 when none is checked.
     */
    public final RadioGroup radioGroup;

    /**
     * This is a plain int, so it reads 0 until setCheckedId runs, not the -1 that RadioGroup uses
     * for no selection.
     */
    public int mCheckedId;
    /**
     * The variables are public fields while their setters are abstract, so writing a field
     * directly skips whatever the subclass setter does on assignment.
     */
    public RadioGroup.OnCheckedChangeListener mRadioListener;
    public View.OnClickListener mAllAgreeListener;
    public View.OnClickListener mAgreeListener;
    public View.OnClickListener mMarketingListener;
    public View.OnClickListener mAdultListener;
    public kr.co.dralero.valrazo.presentation.sign.signin.view_model.OldUserSignInViewModel mViewModel;

    /**
     * Each view parameter is stored in the final field of the same name; the int goes to
     * ViewDataBinding as the observed local field count.
     */
    public OldUserStepTwoBinding(Object paramObject, View paramView, int paramInt, UserPropertyCheckBox paramCheckAdult, UserPropertyCheckBox paramCheckAgree, UserPropertyCheckBox paramCheckMarketing, RadioButton paramEditBirth, RadioButton paramEditEmail, RadioButton paramEditName, RadioButton paramEditPhone, UserPropertyCheckBox paramNone, RadioGroup paramRadioGroup) {
        super(paramObject, paramView, paramInt);
        this.checkAdult = paramCheckAdult;
        this.checkAgree = paramCheckAgree;
        this.checkMarketing = paramCheckMarketing;
        this.editBirth = paramEditBirth;
        this.editEmail = paramEditEmail;
        this.editName = paramEditName;
        this.editPhone = paramEditPhone;
        this.none = paramNone;
        this.radioGroup = paramRadioGroup;
    }

    /**
     * The view should be the root of a content_old_user_modify_step_two layout; the result is cast
     * to this type.
     */
    public static OldUserStepTwoBinding bind(View view) {
        return (OldUserStepTwoBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, app.res.LayoutIds.content_old_user_modify_step_two);
    }

    /**
     * This returns the stored field, not the group's live selection, so a tap that is not passed
     * back through setCheckedId does not show here.
     */
    public int getCheckedId() {
        return mCheckedId;
    }

    public abstract void setCheckedId(int checkedId);

    public abstract void setRadioListener(RadioGroup.OnCheckedChangeListener radioListener);

    public abstract void setAllAgreeListener(View.OnClickListener allAgreeListener);

    public abstract void setAgreeListener(View.OnClickListener agreeListener);

    public abstract void setMarketingListener(View.OnClickListener marketingListener);

    public abstract void setAdultListener(View.OnClickListener adultListener);

    /** The including step-two binding passes its view model down (OldUserModifyStepTwoBinding.executeBindings). */
    public abstract void setViewModel(kr.co.dralero.valrazo.presentation.sign.signin.view_model.OldUserSignInViewModel viewModel);
}
