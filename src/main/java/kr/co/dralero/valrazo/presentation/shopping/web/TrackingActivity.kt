/*
 * Shows the delivery tracking web page, loading "/order/delivery_tracking" with the intent's
 * "query" extra in onCreate and again in onNewIntent when the activity is reused. Its listener
 * overrides nothing, so every URL and deep link is left to the base web view handling.
 */
package kr.co.dralero.valrazo.presentation.shopping.web

import android.content.Intent
import android.os.Bundle
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView

class TrackingActivity : Hilt_TrackingActivity() {

    override var pageTitle: String? = "delivery_status"

    companion object

    /**
     * Returns false from both override checks and ignores loaded URLs, so the shared WebView
     * behaviour applies unchanged.
     */
    class TrackingWebViewClient : ValraZoWebView.OverrideUrlLoadingListener {
        override fun onUrlLoaded(url: String) {}

        override fun shouldOverrideUrl(url: String): Boolean {
            return false
        }

        override fun shouldOverrideDeepLink(url: String): Boolean {
            return false
        }
    }

    /**
     * A null intent loads nothing; a missing "query" extra passes null as the query.
     */
    private fun loadTrackingUrl(intent: Intent?) {
        intent?.let {
            val query = it.getStringExtra("query")
            loadShoppingUrl("/order/delivery_tracking", query)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbarWrapper.addBackButton()
        loadTrackingUrl(intent)
        setOverrideUrlLoadingListener(TrackingWebViewClient())
    }

    /**
     * 기존 activity를 재이용할 때 새로 전달된 intent의 query로 페이지를 다시 불러온다.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadTrackingUrl(intent)
    }
}
