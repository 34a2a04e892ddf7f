/*
 * Adds rendering and cookie settings on top of the base WebView configuration. It binds the
 * renderer priority on API 26 and above and uses hardware layers. It also sets a high render
 * priority and turns off the HTTP cache. Both first-party and third-party cookies are accepted for
 * this view.
 */
package app.webview

import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

class HighPerformanceWebViewSetup : WebViewConfigurator() {

    override fun applySettings(webView: WebView) {
        // setRendererPriorityPolicy exists only from API 26 (O), so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.setRendererPriorityPolicy(
                WebView.RENDERER_PRIORITY_BOUND,
                true,
            )
        }
        webView.setLayerType(
            View.LAYER_TYPE_HARDWARE,
            null,
        )

        val webSettings = webView.settings
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // LOAD_NO_CACHE makes every load go to the network, not the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(
            webView,
            true,
        )
    }
}
