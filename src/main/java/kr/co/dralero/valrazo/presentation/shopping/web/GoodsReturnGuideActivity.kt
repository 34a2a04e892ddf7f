package kr.co.dralero.valrazo.presentation.shopping.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView

class GoodsReturnGuideActivity : EventOption() {

    private var screenName: String = "order_policy"

    /**
     * Loads the return guide page with the query passed in the intent, if there is an intent.
     */
    private fun handleIntent(intent: Intent?) {
        // A null intent leaves the page unloaded; the guide is never opened without going through
        // this query path.
        intent?.let {
            loadPage(
                relativeUrl = "/goods/view/return-guide",
                urlParameter = it.getStringExtra("query")
            )
        }
    }

    override fun getScreenName(): String {
        return screenName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getToolbarWrapper().setDefaults()
        handleIntent(intent = intent)

        setUrlLoadingListener(DefaultWebViewCallback())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent = intent)
    }

    private class DefaultWebViewCallback : ValraZoWebView.OverrideUrlLoadingListener {

        /**
         * Returning false lets the web view load every URL itself.
         */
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
                // REORDER_TO_FRONT brings an existing instance forward instead of stacking a
                // second one, and the new query then arrives through onNewIntent.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                putExtra("query", query)
            }
        }
    }
}
