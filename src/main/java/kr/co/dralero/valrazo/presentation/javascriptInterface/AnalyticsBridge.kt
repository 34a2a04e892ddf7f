/*
 * Exposes JavaScript-callable entry points that let the page inside a WebView send analytics
 * events to several trackers and read remote config values. Each method takes one JSON string from
 * the page. getRemoteConfig answers through sendCallbackMap, so the same string must also carry a
 * callbackId. The event methods only forward data and never call back. sendEvent,
 * sendAppsflyerEvent and sendAdEvent do their work inside the inherited coroutineScope, while
 * getRemoteConfig and sendBrazeLog run on the calling thread.
 */
package kr.co.dralero.valrazo.presentation.javascriptInterface

import logging.Logger2

import android.webkit.JavascriptInterface
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.log.FirehoseLogger
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import org.json.JSONException
import org.json.JSONObject

interface AnalyticsBridge : WebBridgeCallbacks {
    val brazeTracker: BrazeEventLogger

    @JavascriptInterface
    fun getRemoteConfig(result: String) {
        val callback = Gson().fromJson(result, JsonObject::class.java)
        val key = callback.get("key").asString
        key?.let {
            val configValue = RemoteConfigManager.getStringValue(key = it)

            val resultCallback: Map<String, String> = mapOf(
                "key" to key,
                "value" to configValue,
            )
            // Passing the raw request routes the answer by its callbackId, e.g.
            // {"callbackId":"7","key":"theme"} runs valrazoCallbacks["7"].success with the string
            // "{\"key\":\"theme\",\"value\":...}".
            sendCallbackMap(result, resultCallback)
        }
    }

    @JavascriptInterface
    fun sendEvent(result: String) {
        coroutineScope.launch {
            try {
                val clipboardJson = Gson().fromJson(result, JsonObject::class.java)
                // The Gson tree is written out and reparsed as an org.json JSONObject, because
                // jsonToBundle is called on that type. It is brought into scope by the
                // with(EventTracker) block below.
                val logEventJJson = JSONObject(clipboardJson.toString())

                val bundle = with(EventTracker) { logEventJJson.jsonToBundle() }
                EventTracker.logFromBundle(context, bundle)
            } catch (e: UnsupportedOperationException) {
                Logger2.e(e)
            } catch (e: JSONException) {
                Logger2.e(e)
            }
        }
    }

    /**
     * properties arrives as a JSON string, not a nested object, and is passed on unparsed.
     */
    data class BrazeLog(
        @SerializedName("eventName") val eventName: String?,
        @SerializedName("properties") val properties: String?,
    )

    @JavascriptInterface
    @Throws(JSONException::class)
    fun sendBrazeLog(result: String) {
        /**
         * Malformed JSON becomes null rather than an exception, so a bad message is simply
         * dropped.
         */
        val newResult: BrazeLog? = try {
            Gson().fromJson(result, BrazeLog::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }

        /**
         * A missing, empty or blank eventName skips the Braze call. properties may still be null
         * when it is forwarded.
         */
        if (!newResult?.eventName.isNullOrBlank()) {
            brazeTracker.logEventWithJson(context, newResult?.eventName, newResult?.properties)
        }
    }

    data class AppsFlyer(
        @SerializedName("eventName") val eventName: String,
        @SerializedName("data") val data: Map<String, Any>,
    )

    @JavascriptInterface
    fun sendAppsflyerEvent(result: String) {
        coroutineScope.launch {
            try {
                val newResult: AppsFlyer = Gson().fromJson(result, AppsFlyer::class.java)
                // data is handed to AppsFlyer as the map Gson built.
                AppsFlyerLib.getInstance().logEvent(context, newResult.eventName, newResult.data)
            } catch (e: JsonSyntaxException) {
                Logger2.e(e)
            }
        }
    }

    @JavascriptInterface
    fun sendAdEvent(result: String) {
        coroutineScope.launch {
            try {
                val clipboardJson = Gson().fromJson(result, JsonObject::class.java)
                val logEventJJson = JSONObject(clipboardJson.toString())
                // The whole parsed object is logged under the fixed name in the second argument.
                FirehoseLogger.getInstance(context).log(logEventJJson, "valrazo-log-ad")
            } catch (e: UnsupportedOperationException) {
                Logger2.e(e)
            } catch (e: JSONException) {
                Logger2.e(e)
            }
        }
    }
}
