/*
 * Shows the order exchange web page for the query in the "query" extra and records its order_code
 * for screen logging, the same way the cancel screen does. While the page's zip code popup is
 * open, the toolbar swaps its back button for a close button. onUrlLoaded switches between the two
 * toolbar states on the displayZipCodePopup and dismissZipCodePopup markers. The close button's
 * visibility is the only state telling the back key and the close button that the popup is open;
 * both then call the page's closeDaumPostcode script and restore the toolbar. Order view and order
 * catalog deep links are routed as on the cancel screen.
 */
package kr.co.dralero.valrazo.presentation.shopping.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import app.navigation.PhotoIntentFactory

class OrderExchangeActivity : Hilt_OrderExchangeActivity() {

    private var screenName: String = "order_exchange"

    @Inject
    lateinit var createOrderCatalogIntent: PhotoIntentFactory

    /**
     * Loads the order exchange page with the query passed in the intent and
     * hands the order code of that query to screen logging.
     */
    private fun handleIntent(intent: Intent) {
        val query = intent.getStringExtra("query")
        loadShoppingUrl(
            path = "/mypage/order_change",
            queryString = query
        )

        // With "?" prepended, a query such as "order_code=B7&item=3" yields "B7", while a null
        // extra becomes "?null" and yields null.
        extras = (
            bundleOf(
                "screen_item_id" to Uri.parse("?$query").getQueryParameter("order_code")
            )
        )
    }

    private fun restoreToolbar(toolbarWrapper: CustomToolbarWrapper) {
        with(toolbarWrapper) {
            setBackButtonVisibility(View.VISIBLE)
            getCloseImageButton(this)?.visibility = View.GONE
        }
    }

    private fun showZipCodeToolbar(toolbarWrapper: CustomToolbarWrapper) {
        with(toolbarWrapper) {
            // INVISIBLE keeps the back button's layout space while it is hidden, unlike GONE.
            setBackButtonVisibility(View.INVISIBLE)
            getCloseImageButton(this)?.visibility = View.VISIBLE
        }
    }

    private fun getCloseImageButton(toolbarWrapper: CustomToolbarWrapper): View? {
        return toolbarWrapper.getButtonView(CustomToolbarWrapper.ToolbarButton.CLOSE)
    }

    override var pageTitle: String? = screenName

    /**
     * Without a web view, the back key behaves normally. Otherwise, a visible close button means
     * the popup is open, so back closes the popup and restores the toolbar instead of leaving the
     * screen.
     */
    override fun onBackPressed() {
        val wvc: ValraZoWebView? = webView

        if (wvc == null) {
            super.onBackPressed()
            return
        }

        val closeButtonView = getCloseImageButton(toolbarWrapper = toolbarWrapper)

        if (closeButtonView?.visibility == View.VISIBLE) {
            wvc.innerWebView.evaluateJavascript("javascript:closeDaumPostcode()", null)
            restoreToolbar(toolbarWrapper = toolbarWrapper)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Captured in a local so the click lambda and the listener below use the same wrapper.
        val toolbarWrapper = toolbarWrapper
        with (toolbarWrapper) {
            addBackButton()
            addButton(CustomToolbarWrapper.ToolbarButton.CLOSE) {
                // The script runs and the toolbar is restored only when the inner web view exists,
                // but the click event is logged in every case.
                webView?.innerWebView?.let { innerWebView ->
                    innerWebView.evaluateJavascript("javascript:closeDaumPostcode()", null)
                    restoreToolbar(toolbarWrapper = toolbarWrapper)
                }
                EventTracker.logEnumEvent(this@OrderExchangeActivity, AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf("ui_name" to "close_btn")
                )
            }
        }

        // The close button starts hidden, so the screen opens in the normal state with only the
        // back button showing.
        getCloseImageButton(toolbarWrapper = toolbarWrapper)?.visibility = View.GONE

        handleIntent(intent = intent)

        setOverrideUrlLoadingListener(object : ValraZoWebView.OverrideUrlLoadingListener {
            override fun shouldOverrideUrl(url: String): Boolean {
                return false
            }

            override fun onUrlLoaded(url: String) {
                when {
                    url.contains("displayZipCodePopup") -> showZipCodeToolbar(toolbarWrapper = toolbarWrapper)
                    url.contains("dismissZipCodePopup") -> restoreToolbar(toolbarWrapper = toolbarWrapper)
                }
            }

            // As on the cancel screen, an order view link replaces this screen. An order catalog
            // link opens the catalog and leaves this screen unfinished. Any other URL returns
            // false.
            override fun shouldOverrideDeepLink(url: String): Boolean {
                if (url.contains("mypage/order_view")) {
                    val orderViewIntent = Intent(this@OrderExchangeActivity, OrderViewActivity::class.java)
                    orderViewIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    orderViewIntent.putExtra("query", Uri.parse(url).query)
                    startActivity(orderViewIntent)
                    finish()
                    return true
                } else if (url.contains("mypage/order_catalog")) {
                    val orderCatalogIntent = createOrderCatalogIntent.createIntent(this@OrderExchangeActivity)
                    orderCatalogIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivity(orderCatalogIntent)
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
