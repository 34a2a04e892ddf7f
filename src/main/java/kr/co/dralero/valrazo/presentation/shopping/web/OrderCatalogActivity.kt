/*
 * Shows the order list web page with a back button and a cart button whose badge follows the view
 * model's cart count. The page is loaded again on every onResume, together with a HomeStateLoading
 * request to the view model, so returning from any screen it opens reloads the list. Deep links
 * from the page are matched by substring, in order, to the cart, order view, cancel, return,
 * exchange and tracking screens. Every branch but the cart passes the link's query under "query"
 * and sets REORDER_TO_FRONT. A finished load of a review write URL separately opens the review
 * screen for the product named in that URL.
 */
package kr.co.dralero.valrazo.presentation.shopping.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStateLoading
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.dralero.valrazo.presentation.view.toolbar.NotificationBadgeView
import app.navigation.PhotoIntentFactory
import app.navigation.ProductQueryIntentFactory
import app.navigation.SplashIntentFactory

class OrderCatalogActivity : Hilt_OrderCatalogActivity() {

    private var screenName: String = "my_order_list"

    /**
     * Only read through isRefreshable; nothing in this class changes it from true.
     */
    private var refreshable = true

    private val viewModel: HomeStatusViewModel by viewModels()

    @Inject
    lateinit var createReviewWriteIntent: ProductQueryIntentFactory

    @Inject
    lateinit var createCartIntent: SplashIntentFactory

    override var pageTitle: String? = screenName

    fun isRefreshable(): Boolean {
        return refreshable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(toolbarWrapper) {
            addBackButton()
            addButton(CustomToolbarWrapper.ToolbarButton.CART)
        }

        // Collection runs in lifecycleScope, so it ends when the activity is destroyed; each
        // emitted count goes to CartBadgeUpdater.
        lifecycleScope.launch {
            viewModel.cartCountFlow.collect(CartBadgeUpdater(this@OrderCatalogActivity))
        }

        setOverrideUrlLoadingListener(object : ValraZoWebView.OverrideUrlLoadingListener {
            override fun shouldOverrideUrl(url: String): Boolean {
                return false
            }

            override fun onUrlLoaded(url: String) {
                // Reacts after the load is reported rather than intercepting it. The
                // encryptedProductId parameter is passed on as is and is null when the URL lacks
                // it.
                if (url.contains("reviewWrite")) {
                    val productId = Uri.parse(url).getQueryParameter("encryptedProductId")
                    val reviewIntent = createReviewWriteIntent.createIntent(applicationContext, productId, null, false)
                    reviewIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(reviewIntent)
                }
            }

            override fun shouldOverrideDeepLink(url: String): Boolean {
                // cart로 이동
                if (url.contains("order/cart")) {
                    // The cart intent gets no flags and no query, unlike the other branches.
                    startActivity(createCartIntent.createIntent(this@OrderCatalogActivity))
                    return true
                }
                // 주문조회로 이동
                else if (url.contains("mypage/order_view")) {
                    val orderViewIntent = Intent(this@OrderCatalogActivity, OrderViewActivity::class.java)
                    orderViewIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    orderViewIntent.putExtra("query", Uri.parse(url).query)
                    startActivity(orderViewIntent)
                    return true
                }
                // 취소신청 이동
                else if (url.contains("mypage/order_cancel")) {
                    val cancelIntent = Intent(this@OrderCatalogActivity, OrderCancelActivity::class.java)
                    cancelIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    cancelIntent.putExtra("query", Uri.parse(url).query)
                    startActivity(cancelIntent)
                    return true
                }
                // 반품신청 이동
                else if (url.contains("mypage/order_return")) {
                    val returnIntent = Intent(this@OrderCatalogActivity, OrderReturnActivity::class.java)
                    returnIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    returnIntent.putExtra("query", Uri.parse(url).query)
                    startActivity(returnIntent)
                    return true
                }
                // 교환신청 이동
                else if (url.contains("mypage/order_change")) {
                    val changeIntent = Intent(this@OrderCatalogActivity, OrderExchangeActivity::class.java)
                    changeIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    changeIntent.putExtra("query", Uri.parse(url).query)
                    startActivity(changeIntent)
                    return true
                }
                // 배송조회로 이동
                else if (url.contains("/order/delivery_tracking")) {
                    val trackingIntent = Intent(this@OrderCatalogActivity, TrackingActivity::class.java)
                    trackingIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    trackingIntent.putExtra("query", Uri.parse(url).query)
                    startActivity(trackingIntent)
                    return true
                }

                return false
            }
        })
    }

    /**
     * Looks up the cart button on every emission, so a missing button or one of another view type
     * is skipped silently. A null count is passed straight to setNotificationText.
     */
    private class CartBadgeUpdater(private val _this: OrderCatalogActivity) : FlowCollector<String?> {

        override suspend fun emit(value: String?) {
            val badgeView: NotificationBadgeView?
                 = _this.toolbarWrapper.getButtonView(CustomToolbarWrapper.ToolbarButton.CART)
                as? NotificationBadgeView

            badgeView?.setNotificationText(value)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the first one after onCreate, so the initial page load
        // happens here rather than in onCreate.
        loadShoppingUrl("/mypage/order_catalog", null)
        viewModel.handleIntent(HomeStateLoading.INSTANCE)
    }

    /**
     * Builds a plain intent for this screen with no flags or extras; callers add any flags
     * themselves.
     */
    class OrderCatalogIntentFactory @Inject constructor() : PhotoIntentFactory {

        override fun createIntent(context: Context): Intent {
            return Intent(context, OrderCatalogActivity::class.java)
        }
    }
}
