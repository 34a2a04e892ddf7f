/*
 * Hosts the order return web page and swaps the toolbar between a back button and a close button
 * while a postcode popup is open in the page. The close button is added in onCreate but starts
 * hidden. Loaded URLs that carry the popup markers show or hide it. While it is visible, both the
 * close button and a back press run the popup-closing script and restore the back button. onCreate
 * and onNewIntent both send the intent's "query" extra to the page loader and store the order code
 * in extras. Order-view deep links return to OrderViewActivity and finish this screen.
 */
package kr.co.dralero.valrazo.presentation.shopping.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.navigation.PhotoIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView

class OrderReturnActivity : Hilt_OrderReturnActivity() {

    /**
     * Builds the intent opened for "mypage/order_catalog" deep links; the name is used as it
     * stands.
     */
    @Inject
    internal lateinit var createOrderCatalogIntent: PhotoIntentFactory

    override var pageTitle: String? = SCREEN_NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarWrapper.apply {
            addBackButton()
            addButton(
                CustomToolbarWrapper.ToolbarButton.CLOSE
            ) {
                // The script and the toolbar reset run only when both web view layers exist, but
                // the click event below is logged either way.
                webView?.innerWebView?.let {
                    it.evaluateJavascript(CLOSE_DAUM_POPUP, null)
                    hideCloseButton(toolbarWrapper)
                }
                EventTracker.logEnumEvent(
                    this@OrderReturnActivity,
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf("ui_name" to "close_btn")
                )
            }
            // Hidden at start, so only the back button shows until a popup-opening URL is seen.
            getCloseImageButton(this)?.visibility = View.GONE
        }

        logOrderReturnScreen(intent)

        setOverrideUrlLoadingListener(object : ValraZoWebView.OverrideUrlLoadingListener {
            override fun onUrlLoaded(url: String) {
                // Plain substring tests; a URL with neither marker leaves the toolbar unchanged.
                if (url.contains(DISPLAY_POSTCODE_POPUP)) {
                    showCloseButton(toolbarWrapper)
                } else if (url.contains(DISMISS_ZIPPOPUP)) {
                    hideCloseButton(toolbarWrapper)
                }
            }

            // No ordinary URL load is taken over; only deep links are intercepted below.
            override fun shouldOverrideUrl(url: String) = false

            override fun shouldOverrideDeepLink(url: String): Boolean {
                when {
                    // For example, ".../mypage/order_view?order_code=A1" passes "order_code=A1".
                    // REORDER_TO_FRONT brings an existing OrderViewActivity forward instead of
                    // stacking a new one, and finish() removes this return screen.
                    url.contains("mypage/order_view") -> {
                        Intent(this@OrderReturnActivity, OrderViewActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            putExtra("query", Uri.parse(url).query)
                        }.run {
                            startActivity(this)
                            finish()
                        }
                        return true
                    }
                    // Unlike the order-view branch, this screen is not finished, so back returns
                    // here from the catalog.
                    url.contains("mypage/order_catalog") -> {
                        createOrderCatalogIntent.createIntent(this@OrderReturnActivity)
                            .apply {
                                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            }
                            .run {
                                startActivity(this)
                            }
                        return true
                    }
                }
                // Any other deep link is left to the default handling.
                return false
            }
        })
    }

    override fun onBackPressed() {
        // Copied into a local val so the null check below smart-casts it for the later call.
        val webView = webView
        if (webView == null) {
            super.onBackPressed()
        } else {
            val closeImageButton = getCloseImageButton(toolbarWrapper)
            // Back leaves the screen unless the close button exists and is visible; in that case
            // it only closes the popup.
            if (closeImageButton == null || closeImageButton.visibility != View.VISIBLE) {
                super.onBackPressed()
            } else {
                webView.innerWebView.evaluateJavascript(CLOSE_DAUM_POPUP, null)
                hideCloseButton(toolbarWrapper)
            }
        }
    }

    /**
     * Uses the new intent's query directly, so a relaunch through REORDER_TO_FRONT reloads the
     * page for the new order.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logOrderReturnScreen(intent)
    }

    /**
     * Loads "/mypage/order_return" with the query, then records the order code. With query
     * "order_code=123&x=1", "?order_code=123&x=1" yields "123". A missing extra becomes the text
     * "?null", which yields null.
     */
    private fun logOrderReturnScreen(intent: Intent) {
        val query = intent.getStringExtra("query")
        loadShoppingUrl(
            SCREEN_NAME_MYPAGE_ORDER_RETURN,
            query
        )

        // The extra holds a bare query string, so it is prefixed with "?" to be parsed as a URI
        val param = bundleOf(Pair("screen_item_id", Uri.parse("?$query").getQueryParameter("order_code")))
        extras = (param)
    }

    /**
     * This method and showCloseButton keep the back and close buttons mutually exclusive. Back is
     * made INVISIBLE rather than GONE when the close button shows, so it keeps its layout space.
     */
    private fun hideCloseButton(it: CustomToolbarWrapper) {
        with(it) {
            setBackButtonVisibility(View.VISIBLE)
            getCloseImageButton(this)?.visibility = View.GONE
        }
    }

    private fun showCloseButton(it: CustomToolbarWrapper) {
        with(it) {
            setBackButtonVisibility(View.INVISIBLE)
            getCloseImageButton(this)?.visibility = View.VISIBLE
        }
    }

    /**
     * Returns a nullable view, so every caller uses a safe call.
     */
    private fun getCloseImageButton(closeImageButton: CustomToolbarWrapper) =
        closeImageButton.getButtonView(
            CustomToolbarWrapper.ToolbarButton.CLOSE
        )

    companion object {
        private const val SCREEN_NAME = "order_return"
        private const val SCREEN_NAME_MYPAGE_ORDER_RETURN = "/mypage/order_return"

        // Script run in the inner web view to close the popup. The two markers below are matched
        // against each loaded URL.
        private const val CLOSE_DAUM_POPUP = "javascript:closeDaumPostcode()"
        private const val DISPLAY_POSTCODE_POPUP = "displayZipCodePopup"
        private const val DISMISS_ZIPPOPUP = "dismissZipCodePopup"
    }
}
