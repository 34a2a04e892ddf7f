/*
 * Base binding for the fragment_thirdparty_signup layout with a logo image, a title and a
 * SignUpEmailViewModel variable. inflate creates it detached from any parent. setViewModel is
 * abstract for the concrete binding, and getViewModel returns the stored model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpEmailViewModel;

public abstract class ThirdpartySignupBinding
        extends ViewDataBinding {
    public final ImageView logo;
    public final TextView title;
    protected SignUpEmailViewModel viewModel;

    /**
     * The ImageView comes first, then the TextView.
     */
    public ThirdpartySignupBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView, TextView paramTextView) {
        super(paramObject, paramView, paramInt);
        this.logo = paramImageView;
        this.title = paramTextView;
    }

    public static ThirdpartySignupBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ThirdpartySignupBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // With a null parent and attach false, the caller must add the root to a hierarchy.
        return (ThirdpartySignupBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_thirdparty_signup, null, false, paramObject);
    }

    public SignUpEmailViewModel getViewModel() {
        // Null until the field is assigned.
        return viewModel;
    }

    public abstract void setViewModel(SignUpEmailViewModel paramSignUpEmailViewModel);
}
