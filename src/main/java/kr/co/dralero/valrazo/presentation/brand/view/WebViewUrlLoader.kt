/*
 * Loads the URL from the brand page state, read from the held Compose State, into the given
 * ValraZoWebView, and skips the load when that URL is empty.
 */
package kr.co.dralero.valrazo.presentation.brand.view

import androidx.compose.runtime.State
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView

class WebViewUrlLoader(private val brandState: State<*>) :
    Function1<ValraZoWebView, Unit> {
    fun loadUrl(webView: ValraZoWebView) {
        if (BrandActivity.getBrandPageState(this.brandState).url.length > 0)
            webView.loadUrl2(BrandActivity.getBrandPageState(this.brandState).url)
    }

    override fun invoke(p1: ValraZoWebView) {
        loadUrl(p1)
    }
}
