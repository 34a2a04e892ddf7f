package ad

import android.content.Context
import kr.co.dralero.valrazo.presentation.log.FirehoseLogger
import org.json.JSONObject

/**
 * Sends ad impressions and clicks to the ad log stream ("valrazo-log-ad", the stream the web pages'
 * ad events go to through AnalyticsBridge.sendAdEvent).
 */
object AdBannerLogger {

    private const val TAG = "valrazo-log-ad"

    fun logImpression(context: Context?, item: AdItem, userId: String?) {
        log(context, "impression", item, userId)
    }

    fun logClick(context: Context?, item: AdItem, userId: String?) {
        log(context, "click", item, userId)
    }

    /** Without a context (a detached screen) nothing is sent. */
    private fun log(context: Context?, event: String, item: AdItem, userId: String?) {
        if (context == null) return
        FirehoseLogger.getInstance(context).log(toJson(event, item, userId), TAG)
    }

    internal fun toJson(event: String, item: AdItem, userId: String?): JSONObject = JSONObject().apply {
        put("event", event)
        put("ad_purchase_index", item.purchaseIndex)
        put("ad_name", item.adName)
        item.pageName?.let { put("page_name", it) }
        item.index?.let { put("index", it) }
        (userId ?: item.userId)?.let { put("user_id", it) }
        item.eventParams?.forEach { (key, value) -> put(key, value) }
    }
}
