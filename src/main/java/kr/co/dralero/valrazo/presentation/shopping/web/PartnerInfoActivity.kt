/*
 * Shows the partner information web page. onCreate and onNewIntent both load "/partner" with the
 * intent's "query" extra and store its "no" parameter in extras. The listener intercepts no URL
 * and no deep link. createIntent sets REORDER_TO_FRONT, so reopening brings back an existing
 * instance, which gets the new query through onNewIntent.
 */
package kr.co.dralero.valrazo.presentation.shopping.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView

class PartnerInfoActivity : Hilt_PartnerInfoActivity() {

    override var pageTitle: String? = SCREEN_NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarWrapper.addBackButton()
        logPartnerScreen(intent)

        setOverrideUrlLoadingListener(object : ValraZoWebView.OverrideUrlLoadingListener {
            override fun shouldOverrideUrl(url: String) = false
            override fun onUrlLoaded(url: String) {}
            override fun shouldOverrideDeepLink(url: String) = false
        })

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logPartnerScreen(intent)
    }

    private fun logPartnerScreen(intent: Intent?) {
        // A null intent skips both the page load and the extras update.
        intent?.let {
            val query = it.getStringExtra("query")
            loadShoppingUrl(
                "/partner",
                query
            )

            // For example, query "no=42" parsed as "?no=42" gives "42". A missing query gives
            // null.
            val param = bundleOf(Pair("screen_item_id", Uri.parse("?$query").getQueryParameter("no")))
            extras = (param)
        }
    }

    companion object {
        private const val SCREEN_NAME = "partner_information"
        /**
         * Callers pass the bare query string, which is read back as the "query" extra.
         */
        fun createIntent(context: Context, query: String) = Intent(context, PartnerInfoActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            putExtra("query", query)
        }
    }
}
