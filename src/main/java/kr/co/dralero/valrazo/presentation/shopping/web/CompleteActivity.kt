/*
 * Shows the order complete page in a web view. Each intent, at creation or delivered again, loads
 * /order/complete with its "query" extra. The query's order_code value is stored in extras as
 * screen_item_id. A deep link containing mypage/order_view opens OrderViewActivity with the link's
 * query instead of loading the link here.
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
 * 주문 완료 화면이다.
 */
class CompleteActivity : BaseCompleteActivity() {

    override var pageTitle: String? = "order_complete"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        handleIntent(intent)

        setOverrideUrlLoadingListener(object : ValraZoWebView.OverrideUrlLoadingListener {
            override fun shouldOverrideUrl(url: String): Boolean {
                return false
            }

            override fun onUrlLoaded(url: String) {
            }

            override fun shouldOverrideDeepLink(url: String): Boolean {
                val uri = Uri.parse(url)
                if (url.contains("mypage/order_view")) {
                    val intentA = Intent(this@CompleteActivity, OrderViewActivity::class.java).apply {
                        // REORDER_TO_FRONT brings back an order view already in the task instead
                        // of creating another. Returning true marks the link as handled.
                        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        putExtra("query", uri.query)
                    }
                    startActivity(intentA)
                    return true
                }
                return false
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        intent?.let {
            val query = intent.getStringExtra("query")
            loadShoppingUrl("/order/complete", query)
            extras = (bundleOf(
                "screen_item_id" to Uri.parse("?" + query).getQueryParameter("order_code")
            ))
        }
    }

    companion object {

    }
}
