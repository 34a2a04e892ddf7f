/*
 * Declares the one method that the web view's component calls to fill its injected fields.
 */
package kr.co.dralero.valrazo.presentation.view;

public interface ValraZoWebViewInjector {
    void injectWebView(ValraZoWebView valraZoWebView);
}
