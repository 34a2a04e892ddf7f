/*
 * No-argument callback that, when run, passes the stored wrapper and WebView to
 * ValraZoWebView.onRetryClicked.
 */
package kr.co.dralero.valrazo.presentation.view

import android.webkit.WebView

class WebViewLoadAction(
    private val valraZoWebView: ValraZoWebView,
    private val webView: WebView,
) : (() -> Unit) {

    override fun invoke() {
        ValraZoWebView.onRetryClicked(valraZoWebView, webView)
    }

}
