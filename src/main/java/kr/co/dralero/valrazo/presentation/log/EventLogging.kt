package kr.co.dralero.valrazo.presentation.log

import android.content.Context
import android.os.Bundle

/** Logs an analytics event from any Context: the same as [EventTracker.logEnumEvent]. */
fun Context.logEnumEvent(event: AnalyticsLogger.EventName, bundle: Bundle? = null) {
    EventTracker.logEnumEvent(this, event, bundle)
}

/** Logs an analytics event from any Context: the same as [EventTracker.logEnumEvent]. */
fun Context.logEvent(event: AnalyticsLogger.EventName, bundle: Bundle? = null) {
    EventTracker.logEnumEvent(this, event, bundle)
}

@JvmName("logEventIn")
fun logEvent(context: Context, event: AnalyticsLogger.EventName, bundle: Bundle? = null) {
    EventTracker.logEnumEvent(context, event, bundle)
}
