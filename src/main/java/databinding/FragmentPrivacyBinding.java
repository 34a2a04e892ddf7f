/*
 * Exposes the single web view of fragment_privacy as a final field and inflates that layout
 * through data binding. Callers use the static inflate method to get an instance with the view
 * already looked up.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.view.ValraZoWebView;

/**
 * Abstract binding of fragment_privacy (PrivacyFragment): the web view that shows the privacy policy page.
 */
public abstract class FragmentPrivacyBinding
        extends ViewDataBinding {
    public final ValraZoWebView webviewPrivacy;

    public FragmentPrivacyBinding(Object paramObject, View paramView, int paramInt, ValraZoWebView paramValraZoWebView) {
        super(paramObject, paramView, paramInt);
        this.webviewPrivacy = paramValraZoWebView;
    }

    public static FragmentPrivacyBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Passes null as the binding component, so this layout receives no component-supplied
        // binding adapters.
        return (FragmentPrivacyBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_privacy, paramViewGroup, paramBoolean, null);
    }
}
