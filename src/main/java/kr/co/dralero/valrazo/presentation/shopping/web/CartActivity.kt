/*
 * Shows the cart page in a web view and hands checkout links to native navigation. The page is
 * loaded in onResume, so returning to the screen reloads it. Its query is built from three
 * RemoteConfigManager values read at that moment. A deep link containing order/settle is passed
 * with its query to the injected TagNavigator, and the returned intent is started instead of the
 * link being followed.
 */
package kr.co.dralero.valrazo.presentation.shopping.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import javax.inject.Inject
import app.navigation.SplashIntentFactory
import app.navigation.TagNavigator
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView

/**
 * 장바구니 웹 화면
 */
class CartActivity : BaseCartActivity() {

    override var pageTitle: String? = "cart"

    /**
     * Injected, and used only in shouldOverrideDeepLink. openTag receives the settle link's query,
     * which is null when the link has none.
     */
    @Inject lateinit var createSettleIntent: TagNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbarWrapper.addBackButton()

        setOverrideUrlLoadingListener(object : ValraZoWebView.OverrideUrlLoadingListener {
            override fun shouldOverrideUrl(url: String): Boolean {
                return false
            }

            override fun onUrlLoaded(url: String) {
            }

            override fun shouldOverrideDeepLink(url: String): Boolean {
                if (url.contains("order/settle")) {
                    startActivity(createSettleIntent.openTag(this@CartActivity, Uri.parse(url).query))
                    return true
                }
                return false
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Each value is read from RemoteConfigManager at resume time, so a changed config value
        // shows on the next resume.
        loadShoppingUrl("/order/cart", "recommend_cart_deliverybundle=${RemoteConfigManager.getRecommendCartDeliveryBundle()}&recommend_cart_suggestion=${RemoteConfigManager.getRecommendCartSuggestion()}&show_recommend_cart_suggestion=${RemoteConfigManager.isShowRecommendCartSuggestion()}")
    }

    class CartIntentFactory @Inject constructor() : SplashIntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context,
                CartActivity::class.java
            ).apply {
                // CLEAR_TOP with SINGLE_TOP returns to a cart instance already in the task,
                // dropping the activities above it, rather than stacking a second cart.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }
}
