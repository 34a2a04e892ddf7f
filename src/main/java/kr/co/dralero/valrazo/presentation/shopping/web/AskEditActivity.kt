/*
 * Shows the product inquiry write page in a web view. Each intent, whether it arrives at creation
 * or is delivered again, passes its "query" extra with the path /ask/edit to loadShoppingUrl. The
 * goodsIndex value from that query is stored in extras as screen_item_id. DefaultWebListener
 * returns false from both override checks and ignores loaded URLs.
 */
package kr.co.dralero.valrazo.presentation.shopping.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView

/**
 *
 *
 * 상품 문의 작성 화면이다.
 */
class AskEditActivity : BaseAskEditActivity() {

    override var pageTitle: String? = "goods_ask_write"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbarWrapper.addBackButton()

        handleIntent(intent)

        setOverrideUrlLoadingListener(DefaultWebListener())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Prefixing "?" lets Uri.parse read the extra as a query string, so "goodsIndex=42&x=1" gives
     * "42". A missing extra becomes "?null", whose goodsIndex is null.
     */
    private fun handleIntent(intent: Intent?) {
        intent?.let {
            val query = intent.getStringExtra("query")
            loadShoppingUrl("/ask/edit", query)
            extras = (bundleOf(
                "screen_item_id" to Uri.parse("?" + query).getQueryParameter("goodsIndex")
            ))
        }
    }

    class DefaultWebListener : ValraZoWebView.OverrideUrlLoadingListener {
        override fun shouldOverrideUrl(url: String): Boolean {
            return false
        }

        override fun onUrlLoaded(url: String) {
        }

        override fun shouldOverrideDeepLink(url: String): Boolean {
            return false
        }
    }

    companion object {

    }
}
