/*
 * Shows the order cancel web page for the query passed under the "query" extra and records that
 * query's order_code in extras for screen logging. Deep links from the page are intercepted here.
 * An order view link opens OrderViewActivity with the link's query and closes this screen, while
 * an order catalog link opens the catalog from the injected factory and keeps this screen. The
 * catalog screen opens this one with REORDER_TO_FRONT, so onNewIntent repeats the same load and
 * logging that onCreate does.
 */
package kr.co.dralero.valrazo.presentation.shopping.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import app.navigation.PhotoIntentFactory

class OrderCancelActivity : Hilt_OrderCancelActivity() {

    private var screenName: String = "order_cancel"

    @Inject
    lateinit var createOrderCatalogIntent: PhotoIntentFactory

    /**
     * Loads the order cancel page with the query passed in the intent and
     * hands the order code of that query to screen logging.
     */
    private fun handleIntent(intent: Intent) {
        val query = intent.getStringExtra("query")
        loadShoppingUrl(
            path = "/mypage/order_cancel",
            queryString = query
        )

        // Prefixing "?" lets the raw query parse as a URI query. For example, "order_code=A1&x=2"
        // yields "A1". A missing extra becomes "?null", which has no order_code, so the value is
        // null.
        extras = (
            bundleOf(
                "screen_item_id" to Uri.parse("?$query").getQueryParameter("order_code")
            )
        )
    }

    override var pageTitle: String? = screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbarWrapper.addBackButton()
        handleIntent(intent = intent)

        setOverrideUrlLoadingListener(object : ValraZoWebView.OverrideUrlLoadingListener {
            override fun shouldOverrideUrl(url: String): Boolean {
                return false
            }

            override fun onUrlLoaded(url: String) {
                // no-op
            }

            // Checks run in order and the first substring match wins; any other URL returns false.
            override fun shouldOverrideDeepLink(url: String): Boolean {
                if (url.contains("mypage/order_view")) {
                    val orderViewIntent = Intent(this@OrderCancelActivity, OrderViewActivity::class.java)
                    orderViewIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    orderViewIntent.putExtra("query", Uri.parse(url).query)
                    this@OrderCancelActivity.startActivity(orderViewIntent)

                    this@OrderCancelActivity.finish()
                    return true
                } else if (url.contains("mypage/order_catalog")) {
                    val orderCatalogIntent = createOrderCatalogIntent.createIntent(this@OrderCancelActivity)
                    orderCatalogIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    this@OrderCancelActivity.startActivity(orderCatalogIntent)
                    return true
                }

                return false
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent = intent)
    }

    companion object
}
