/*
 * Gives typed access to a web view and a toolbar wrapper from the activity_signin_faq layout.
 * Inflation takes only an inflater and an optional binding component, and it always runs with no
 * parent view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView;

public abstract class ActivitySigninFaqBinding
        extends ViewDataBinding {
    public final ValraZoWebView loginWebview;
    public final CustomToolbarWrapper toolbar;

    public ActivitySigninFaqBinding(Object paramObject, View paramView, int paramInt, ValraZoWebView paramValraZoWebView, CustomToolbarWrapper paramCustomToolbarWrapper) {
        super(paramObject, paramView, paramInt);
        this.loginWebview = paramValraZoWebView;
        this.toolbar = paramCustomToolbarWrapper;
    }

    public static ActivitySigninFaqBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySigninFaqBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // Passes null as the parent and false for attaching, so the caller must add getRoot() to a
        // window itself. The cast narrows the generic result to this type.
        return (ActivitySigninFaqBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_signin_faq, null, false, paramObject);
    }
}
