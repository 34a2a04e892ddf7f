/*
 * Shows an order detail web page with a back button and a cart button whose badge follows the view
 * model's cart count. Each onResume reloads "/mypage/order_view" with the intent's "query" extra
 * and sends a loading state to the view model. A loaded URL containing "reviewWrite" opens the
 * review screen for its encryptedProductId. Deep links for cancel, return, change, delivery
 * tracking and ask-edit each open their own activity with the link's query string. This screen
 * stays in the back stack underneath them.
 */
package kr.co.dralero.valrazo.presentation.shopping.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.navigation.ProductQueryIntentFactory
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStateLoading
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.dralero.valrazo.presentation.view.toolbar.NotificationBadgeView

class OrderViewActivity : Hilt_OrderViewActivity() {

    /**
     * Builds the review-write intent started from onUrlLoaded.
     */
    @Inject
    internal lateinit var createReviewWriteIntent: ProductQueryIntentFactory
    /**
     * Activity-scoped view model; it supplies cartCountFlow and receives the loading state on
     * every resume.
     */
    private val viewModel by viewModels<HomeStatusViewModel>()

    override var pageTitle: String? = SCREEN_NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarWrapper.apply {
            addBackButton()
            addButton(CustomToolbarWrapper.ToolbarButton.CART)
        }
        // The order code is read once here from the creation intent and stored in extras.
        intent.getOrderCode().run {
            logOrderScreen(this)
        }

        // Collects for as long as lifecycleScope lives, which ends at destroy. The safe cast skips
        // the update when the cart view is missing or is not a badge view.
        lifecycleScope.launch {
            viewModel.cartCountFlow.collect {
                toolbarWrapper.getButtonView(CustomToolbarWrapper.ToolbarButton.CART).run {
                    (this as? NotificationBadgeView)?.setNotificationText(it)
                }
            }
        }

        setOverrideUrlLoadingListener(object : ValraZoWebView.OverrideUrlLoadingListener {
            override fun shouldOverrideUrl(url: String) = false

            override fun onUrlLoaded(url: String) {
                when {
                    url.contains("reviewWrite") -> {
                        // Null when the loaded URL has no encryptedProductId parameter; the value
                        // is passed on as is.
                        val encryptedProductId = Uri.parse(url).getQueryParameter("encryptedProductId")
                        createReviewWriteIntent.createIntent(applicationContext, encryptedProductId, null, false)
                            .apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP }
                            .run { startActivity(this) }
                    }
                }
            }

            // The first matching substring wins. For example,
            // ".../mypage/order_return?order_code=7" opens OrderReturnActivity with
            // "order_code=7". No branch finishes this activity, so back returns to the order page.
            override fun shouldOverrideDeepLink(url: String): Boolean {
                return when {
                    url.contains("mypage/order_cancel") -> {
                        val query = Uri.parse(url).query
                        Intent(this@OrderViewActivity, OrderCancelActivity::class.java)
                            .apply {
                                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                putExtra("query", query)
                            }
                            .run { startActivity(this) }
                        true
                    }
                    url.contains("mypage/order_return") -> {
                        val query = Uri.parse(url).query
                        Intent(this@OrderViewActivity, OrderReturnActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            putExtra("query", query)
                        }.run {
                            startActivity(this)
                        }
                        true
                    }
                    url.contains("mypage/order_change") -> {
                        val query = Uri.parse(url).query
                        Intent(this@OrderViewActivity, OrderExchangeActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            putExtra("query", query)
                        }.run {
                            startActivity(this)
                        }
                        true
                    }
                    url.contains("/order/delivery_tracking") -> {
                        Intent(this@OrderViewActivity, TrackingActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            putExtra("query", Uri.parse(url).query)
                        }.run { startActivity(this) }
                        true
                    }
                    url.contains("/ask/edit") -> {
                        val query = Uri.parse(url).query
                        Intent(this@OrderViewActivity, AskEditActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            putExtra("query", query)
                        }.run { startActivity(this) }
                        true
                    }
                    else -> false
                }
            }
        })
    }

    /**
     * The page is loaded again on every resume, including each return from the screens opened
     * above. The view model is sent HomeStateLoading each time as well.
     */
    override fun onResume() {
        super.onResume()
        getQueryString(intent).run {
            loadShoppingUrl(SCREEN_NAME_MYPAGE_ORDER_VIEW, this)
        }
        viewModel.handleIntent(HomeStateLoading.INSTANCE)
    }

    /**
     * Null when the intent carries no "query" extra.
     */
    private fun getQueryString(intent: Intent) = intent.getStringExtra("query")

    /**
     * The bare query is prefixed with "?" so Uri can parse it. For example, "order_code=55" gives
     * "55", while a null query becomes "?null" and gives null.
     */
    fun Intent.getOrderCode() = Uri.parse("?${getQueryString(this)}").getQueryParameter(ORDER_CODE)

    private fun logOrderScreen(code: String?) {
        val param = bundleOf(Pair("screen_item_id", code))
        extras = (param)
    }

    companion object {
        private const val SCREEN_NAME = "my_order"
        private const val SCREEN_NAME_MYPAGE_ORDER_VIEW = "/mypage/order_view"
        private const val ORDER_CODE = "order_code"
    }
}
