/*
 * Shows the user's coupon box in a web view. Each delivered intent loads /mypage/coupons with the
 * optional "mainTab" extra and the remote config flag webview_coupon_can_use. Links to
 * /coupon/applicable-goods are turned into the intent from the injected CategoryNavigator, so
 * applicable goods open as a native screen. TabIntentFactory builds the intent that starts this
 * screen.
 */
package kr.co.dralero.valrazo.presentation.shopping.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import javax.inject.Inject
import app.navigation.CategoryNavigator
import app.navigation.CouponBoxIntentFactory
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView

/**
 *
 *
 * 내 쿠폰함 화면이다.
 */
class CouponBoxActivity : BaseCouponBoxActivity() {

    override var pageTitle: String? = "my_coupon"

    /**
     * Injected; its openCategory result is started for applicable goods links.
     */
    @Inject lateinit var createCouponApplicableGoodsIntent: CategoryNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbarWrapper.addBackButton()

        handleIntent(intent)

        setOverrideUrlLoadingListener(object : ValraZoWebView.OverrideUrlLoadingListener {
            override fun shouldOverrideUrl(url: String): Boolean {
                return false
            }

            override fun onUrlLoaded(url: String) {
            }

            override fun shouldOverrideDeepLink(url: String): Boolean {
                if (url.contains("/coupon/applicable-goods")) {
                    val id = Uri.parse(url).getQueryParameter("id")
                    // A link without an id still returns true, so the web view neither follows it
                    // nor opens a screen.
                    if (id != null) {
                        startActivity(createCouponApplicableGoodsIntent.openCategory(this@CouponBoxActivity, id))
                    }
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
            val mainTab = intent.getStringExtra("mainTab")
            // When TabIntentFactory was given null, mainTab is absent and the template writes
            // "mainTab=null". The config flag is read again on every delivery.
            loadShoppingUrl("/mypage/coupons", "mainTab=$mainTab&canUseCoupon=${RemoteConfigManager.getBoolean("webview_coupon_can_use")}")
        }
    }

    class TabIntentFactory @Inject constructor() : CouponBoxIntentFactory {
        override fun createIntent(context: Context, mainTab: String?): Intent {
            return Intent(context,
                CouponBoxActivity::class.java
            ).apply {
                // A null tab leaves the extra unset rather than storing it.
                if (mainTab != null) {
                    putExtra("mainTab", mainTab)
                }
            }
        }
    }

    companion object {

    }
}
