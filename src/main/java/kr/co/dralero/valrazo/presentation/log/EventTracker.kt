/*
 * Sends analytics events to one replaceable AnalyticsLogger and copies completed payments to
 * AppsFlyer as purchase events. Events come in directly through logEvent2 or logEnumEvent, through
 * logScreenView, which adds screen_name, or through logFromBundle and logFromUrl, which first pull
 * the event name from a Bundle or from a JSON "event" query value. setEventLogger must be called
 * first: until then every event is dropped with a warning, and the purchase copy is skipped as
 * well.
 */
package kr.co.dralero.valrazo.presentation.log

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import logging.Logger2
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object EventTracker {

    /**
     * This is the only shared state, and setEventLogger(null) turns logging off again.
     */
    private var eventLogger: AnalyticsLogger? = null

    @JvmStatic
    fun logEvent2(context: Context, eventName: String, data: Bundle?) {
        if (eventLogger == null) {
            Logger2.tag("EventTracker").warn("event logger is null.")
            return
        }
        Logger2.tag("EventTracker").debug("EventName : $eventName, Data : $data")
        eventLogger?.logCustomEvent(eventName, data)

        // trackPurchase decides for itself whether the bundle describes a finished payment.
        if (data != null) {
            trackPurchase(context, data)
        }
    }

    @JvmStatic
    fun logEnumEvent(context: Context, event: AnalyticsLogger.EventName, bundle: Bundle? = null) {
        if (eventLogger == null) {
            Logger2.tag("EventTracker").warn("event logger is null.")
            return
        }

        Logger2.tag("EventTracker").debug("Event : $event, Data : $bundle")
        eventLogger?.logEnumEvent(event, bundle)

        if (bundle != null) {
            trackPurchase(context, bundle)
        }
    }

    fun trackPurchase(context: Context, data: Bundle) {
        // If either key is missing, the method returns without any AppsFlyer call.
        val location = data.getString("location") ?: return
        val action = data.getString("action") ?: return

        if ("commerce_order_complete" == location && "pay_complete" == action) {
            // get keeps the stored type (Int, Long, Double…) and falls back to 0 when the value is
            // absent.
            val price = data.get("sum_price") ?: 0
            val quantity = data.getInt("sum_quantity", 0)
            val items = data.getParcelableArray("items")
            // Items are joined through toString, so two items give "a,b". A missing array gives
            // "", and the same string fills both CONTENT_ID and CONTENT.
            val joined = items?.joinToString(separator = ",") { item: Parcelable -> item.toString() } ?: ""
            val eventValues = HashMap<String, Any>()
            eventValues[AFInAppEventParameterName.CONTENT_ID] = joined
            eventValues[AFInAppEventParameterName.CONTENT] = joined
            eventValues[AFInAppEventParameterName.CONTENT_TYPE] = "product"
            eventValues[AFInAppEventParameterName.REVENUE] = price
            eventValues[AFInAppEventParameterName.QUANTITY] = quantity
            eventValues[AFInAppEventParameterName.CURRENCY] = "KRW"
            AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.PURCHASE, eventValues)
        }
    }

    fun logFromBundle(context: Context, eventInfo: Bundle) {
        // A missing name reads as "", so nothing is logged.
        val eventName = eventInfo.getString("event_name", "")
        if (eventName.isNotEmpty()) {
            // Removing the name keeps it from being sent again as a parameter, but this also
            // changes the caller's bundle.
            eventInfo.remove("event_name")
            logEvent2(context, eventName, eventInfo)
        }
    }

    fun logFromUrl(context: Context, encodedURLString: String) {
        try {
            // Uri.getQueryParameter throws UnsupportedOperationException for opaque URIs such as
            // "mailto:x". A missing "event" parameter skips logging.
            Uri.parse(encodedURLString).getQueryParameter("event")?.run {
                val eventInfo = JSONObject(this)
                eventInfo.jsonToBundle()?.let {
                    logFromBundle(context, it)
                }
            }
        } catch (e: UnsupportedOperationException) {
            Logger2.error(e)
        } catch (e: JSONException) {
            Logger2.error(e)
        }
    }

    fun logScreenView(context: Context, screenName: String?, bundle: Bundle?) {
        if (screenName == null) {
            Logger2.tag("EventTracker")
                .debug("The screen name of ${context.javaClass.simpleName} is null. Must not send the screen_view event.")
        } else {
            // A bundle passed in is reused and gains screen_name, so the caller's bundle changes.
            val screenParameters = bundle ?: Bundle()
            screenParameters.putString("screen_name", screenName)
            logEnumEvent(context, AnalyticsLogger.EventName.SCREEN_VIEW, screenParameters)
        }
    }

    fun setEventLogger(logger: AnalyticsLogger?) {
        eventLogger = logger
    }

    /**
     * Converts only top-level keys by runtime type. Each JSONArray element must be a JSONObject
     * and is converted recursively, otherwise getJSONObject throws a JSONException, which
     * logFromUrl catches. Booleans, nested objects and JSONObject.NULL become strings, so true
     * becomes "true".
     */
    fun JSONObject.jsonToBundle(): Bundle {
        return Bundle().also { bundle ->
            val keys = keys()
            while (keys.hasNext()) {
                val key = keys.next()
                when (val value = get(key)) {
                    is Int -> bundle.putInt(key, value)
                    is String -> bundle.putString(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is JSONArray -> {
                        val bundleArray = mutableListOf<Bundle>()
                        for (i in 0 until value.length()) {
                            value.getJSONObject(i).run {
                                bundleArray.add(jsonToBundle())
                            }
                        }
                        bundle.putParcelableArray(key, bundleArray.toTypedArray())
                    }
                    else -> bundle.putString(key, value.toString())
                }
            }
        }
    }

}
