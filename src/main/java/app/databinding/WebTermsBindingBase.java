package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.co.dralero.valrazo.presentation.view.ValraZoWebView;

/**
 * Abstract binding of the terms page layout (fragment_terms): the ValraZoWebView that shows the page.
 * WebTermsBinding is its generated subclass.
 */
public abstract class WebTermsBindingBase extends ViewDataBinding {
    public final ValraZoWebView webviewTerms;

    public WebTermsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ValraZoWebView webviewTerms) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webviewTerms = webviewTerms;
    }
}
