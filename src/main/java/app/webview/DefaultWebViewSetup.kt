/*
 * Leaves the base configuration from WebViewConfigurator.configure as it is.
 */
package app.webview

import android.webkit.WebView

class DefaultWebViewSetup : WebViewConfigurator() {

    override fun applySettings(webView: WebView) {
        /* empty */
    }
}
