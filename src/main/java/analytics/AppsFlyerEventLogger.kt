package analytics

import android.content.Context
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger

/**
 * The EventTracker's logger: every event goes to AppsFlyer under its name, with the bundle's
 * entries as the event values. Events logged before init(context) are dropped.
 */
object AppsFlyerEventLogger : AnalyticsLogger() {

    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    override fun logCustomEvent(event: String, params: Bundle?) {
        val context = context ?: return
        val values = params?.keySet()?.associateWith { params.get(it) }
        AppsFlyerLib.getInstance().logEvent(context, event, values)
    }

    override fun logEnumEvent(event: AnalyticsLogger.EventName, params: Bundle?) {
        logCustomEvent(event.eventName, params)
    }
}
