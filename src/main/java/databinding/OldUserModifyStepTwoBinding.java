/*
 * Declares the abstract binding for the old-user modify step-two fragment. The nested step content
 * binding and the next button are handed to the constructor and kept in public final fields. The
 * inflate methods inflate fragment_old_user_modify_step_two through
 * ViewDataBinding.inflateInternal, and the three-argument form supplies DataBindingUtil's default
 * component. The sign-in view model and the next-button click listener are held in public fields
 * with plain getters, while their setters are abstract and left to the concrete binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.OldUserStepTwoBinding;
import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.sign.signin.view_model.OldUserSignInViewModel;

public abstract class OldUserModifyStepTwoBinding
        extends ViewDataBinding {
    /**
     * content is the binding of the included step-two layout, so that layout's child views are
     * reached through it.
     */
    public final OldUserStepTwoBinding content;
    public final Button nextButton;

    /**
     * Assigning these fields directly bypasses the abstract setters, so no rebind is requested
     * that way.
     */
    public OldUserSignInViewModel mViewModel;
    public View.OnClickListener mNextClickListener;

    public OldUserModifyStepTwoBinding(Object paramObject, View paramView, int paramInt, OldUserStepTwoBinding paramContent, Button paramButton) {
        super(paramObject, paramView, paramInt);
        this.content = paramContent;
        this.nextButton = paramButton;
    }

    public static OldUserModifyStepTwoBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static OldUserModifyStepTwoBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (OldUserModifyStepTwoBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_old_user_modify_step_two, paramViewGroup, paramBoolean, paramObject);
    }

    public OldUserSignInViewModel getViewModel() {
        return mViewModel;
    }

    public View.OnClickListener getNextClickListener() {
        return mNextClickListener;
    }

    public abstract void setViewModel(OldUserSignInViewModel paramViewModel);

    public abstract void setNextClickListener(View.OnClickListener paramNextClickListener);
}
