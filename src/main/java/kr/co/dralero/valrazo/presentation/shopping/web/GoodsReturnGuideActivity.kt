/*
 * Shows the goods return guide as a web page, built from a fixed path plus the query taken from
 * the launching intent. createIntent stores that query under the "query" extra and sets
 * REORDER_TO_FRONT, so a running instance is brought forward and receives the new intent through
 * onNewIntent. onNewIntent then reloads the page the same way onCreate does.
 */
package kr.co.dralero.valrazo.presentation.shopping.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView

class GoodsReturnGuideActivity : Hilt_GoodsReturnGuideActivity() {

    /**
     * Also becomes the page title, because pageTitle is initialized from it.
     */
    private var screenName: String = "order_policy"

    /**
     * Loads the return guide page with the query passed in the intent, if there is an intent.
     */
    private fun handleIntent(intent: Intent?) {
        intent?.let {
            loadShoppingUrl(
                path = "/goods/view/return-guide",
                queryString = it.getStringExtra("query")
            )
        }
    }

    override var pageTitle: String? = screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbarWrapper.addBackButton()
        handleIntent(intent = intent)

        setOverrideUrlLoadingListener(DefaultWebViewCallback())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent = intent)
    }

    /**
     * Returns false for every URL and deep link, so nothing is intercepted, and ignores finished
     * loads.
     */
    private class DefaultWebViewCallback : ValraZoWebView.OverrideUrlLoadingListener {

        override fun shouldOverrideUrl(url: String): Boolean {
            return false
        }

        override fun onUrlLoaded(url: String) {
            // no-op
        }

        override fun shouldOverrideDeepLink(url: String): Boolean {
            return false
        }
    }

    companion object {

        fun createIntent(context: Context, query: String): Intent {
            return Intent(context, GoodsReturnGuideActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                putExtra("query", query)
            }
        }
    }
}
