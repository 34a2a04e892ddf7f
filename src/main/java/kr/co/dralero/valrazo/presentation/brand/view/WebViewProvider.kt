/*
 * Serves as a (Context) -> ValraZoWebView factory that returns the same held web view on every
 * call and ignores the Context.
 */
package kr.co.dralero.valrazo.presentation.brand.view

import android.content.Context
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView

class WebViewProvider(private val webView: ValraZoWebView) :
    Function1<Context, ValraZoWebView> {
    fun getWebView(context: Context): ValraZoWebView {
        val valraZoWebView = this.webView
        return valraZoWebView
    }

    override fun invoke(p1: Context): ValraZoWebView {
        return getWebView(p1)
    }
}
