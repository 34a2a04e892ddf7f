/*
 * Applies a shared WebView setup and then a subclass-specific step, in a template-method pattern.
 * configure wires focus, long-click handling, the two clients and the WebSettings. Its last step
 * calls applySettings, so a subclass can change anything the base set up.
 */
package app.webview

import android.annotation.SuppressLint
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import kr.co.dralero.valrazo.presentation.custom.CustomWebChromeClient

abstract class WebViewConfigurator {

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    fun configure(
        webView: WebView,
        customWebChromeClient: CustomWebChromeClient,
        customWebViewClient: WebViewClient,
    ) {
        webView.isFocusable = true
        webView.isFocusableInTouchMode = true
        // Returning true consumes every long click, so the WebView's default long-press handling
        // never runs.
        webView.setOnLongClickListener { true }
        webView.webChromeClient = customWebChromeClient
        webView.webViewClient = customWebViewClient

        webView.settings.apply {
            setSupportMultipleWindows(true)
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            // Appends " valrazo" to the WebView's existing user agent instead of replacing it.
            // Calling configure twice on one view would append it twice.
            userAgentString = "$userAgentString valrazo"
            loadWithOverviewMode = true
            domStorageEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // textZoom 100 keeps page text at 100 percent size.
            textZoom = 100
        }

        // Runs after all base settings, so subclass values take precedence over the ones set
        // above.
        applySettings(webView)
    }

    abstract fun applySettings(webView: WebView)

    companion object
}
