/*
 * Shows the ask list for one product in a web view. The "query" extra identifies the product:
 * getQueryString reads it and getGoodsSeq pulls its "no" value. onCreate and onNewIntent put that
 * value in extras as screen_item_id. The page itself is loaded in onResume from whatever intent is
 * current, so it reloads on every resume. A deep link containing /ask/edit is handed to
 * AskEditActivity along with the link's query.
 */
package kr.co.dralero.valrazo.presentation.shopping.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.navigation.ProfileIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView

/**
 *
 *
 * 문의하기 화면이다.
 */
class AskListActivity : BaseAskListActivity() {

    override var pageTitle: String? = "goods_ask_list"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbarWrapper.addBackButton()

        // Only the item id is set here; the first page load waits for onResume.
        intent.let {
            trackScreenItem(getGoodsSeq(it))
        }

        setOverrideUrlLoadingListener(object : ValraZoWebView.OverrideUrlLoadingListener{
            override fun shouldOverrideUrl(url: String): Boolean {
                return false
            }

            override fun onUrlLoaded(url: String) {
            }

            override fun shouldOverrideDeepLink(url: String): Boolean {
                // REORDER_TO_FRONT reuses a running AskEditActivity, which then receives the query
                // in onNewIntent. Returning true keeps the web view from following the link.
                if (url.contains("/ask/edit")) {
                    val intentA = Intent(this@AskListActivity, AskEditActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        putExtra("query", Uri.parse(url).query)
                    }
                    startActivity(intentA)
                    return true
                }
                return false
            }
        })
    }

    /**
     * A reused instance (createIntent reorders it to the front) takes the new intent, so the next
     * resume loads that product's asks and its item id is tracked.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        trackScreenItem(getGoodsSeq(intent))
    }

    override fun onResume() {
        super.onResume()
        loadShoppingUrl("/goods/view/asks", getQueryString(intent))
    }

    fun getQueryString(intent: Intent): String? {
        return intent.getStringExtra("query")
    }

    fun getGoodsSeq(intent: Intent): String? {
        // For the query "no=15&page=2" this returns "15". With no extra, the parsed "?null" has no
        // "no" parameter and the result is null.
        return Uri.parse("?" + getQueryString(intent)).getQueryParameter("no")
    }

    fun trackScreenItem(goodsSeq: String?) {
        extras = (bundleOf(
                "screen_item_id" to goodsSeq
        ))
    }

    /**
     * Builds the query as "no=<teamId>", so teamId 7 yields the goods seq "7". Unlike
     * createIntent, it adds no reorder flag.
     */
    class NoQueryIntentFactory @Inject constructor() : ProfileIntentFactory {
        override fun createIntent(context: Context, teamId: Int): Intent {
            return Intent(context,
                AskListActivity::class.java
            ).apply {
                putExtra("query", "no=$teamId")
            }
        }
    }

    companion object {

        fun createIntent(context: Context, query: String): Intent {
            return Intent(context,
                AskListActivity::class.java
            ).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                putExtra("query", query)
            }
        }
    }
}
