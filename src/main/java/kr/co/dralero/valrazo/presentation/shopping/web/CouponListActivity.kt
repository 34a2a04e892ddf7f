/*
 * Shows the coupon download page for one product. Each delivered intent loads /goods/view/coupons
 * with its "query" extra and stores the query's "no" value in extras as screen_item_id.
 */
package kr.co.dralero.valrazo.presentation.shopping.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf

/**
 *
 *
 * 쿠폰 다운로드 화면이다.
 */
class CouponListActivity : BaseCouponListActivity() {

    override var pageTitle: String? = "coupon_download"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbarWrapper.addBackButton()

        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        intent?.let {
            // With "no=15" the item id is "15". A missing extra parses as "?null" and gives null.
            val query = intent.getStringExtra("query")
            loadShoppingUrl("/goods/view/coupons", query)
            extras = (bundleOf(
                "screen_item_id" to Uri.parse("?" + query).getQueryParameter("no")
            ))
        }
    }

    companion object {

    }
}
