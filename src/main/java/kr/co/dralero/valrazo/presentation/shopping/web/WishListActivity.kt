/*
 * Shows the wish list web page under a back-button toolbar. The page loads in onResume rather than
 * onCreate, so it reloads "/mypage/wishes" each time the activity returns to the foreground. A
 * no-op listener leaves all URL handling to the base web view, and WishListIntentFactory builds
 * the plain launch intent.
 */
package kr.co.dralero.valrazo.presentation.shopping.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.navigation.ExpertIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView

class WishListActivity : Hilt_WishListActivity() {

    override var pageTitle: String? = "goods_wishlist"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarWrapper.addBackButton()
        setOverrideUrlLoadingListener(WishListWebViewClient())
    }

    override fun onResume() {
        super.onResume()
        // No query is passed, unlike the settle and tracking pages; the list always shows the same
        // path.
        loadShoppingUrl("/mypage/wishes")
    }

    class WishListWebViewClient : ValraZoWebView.OverrideUrlLoadingListener {
        override fun onUrlLoaded(url: String) {}

        override fun shouldOverrideUrl(url: String): Boolean {
            return false
        }

        override fun shouldOverrideDeepLink(url: String): Boolean {
            return false
        }
    }

    /**
     * Returns a plain intent with no flags or extras, so every launch follows the default task
     * behaviour.
     */
    class WishListIntentFactory @Inject constructor() : ExpertIntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, WishListActivity::class.java)
        }
    }
}
