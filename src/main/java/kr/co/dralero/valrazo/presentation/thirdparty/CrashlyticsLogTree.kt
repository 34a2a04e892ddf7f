/*
 * Forwards app log calls at INFO level and above into Crashlytics. Each call is written as one
 * breadcrumb line, and any attached throwable is also recorded as a separate non-fatal report.
 */
package kr.co.dralero.valrazo.presentation.thirdparty

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger2

class CrashlyticsLogTree : Logger2.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority >= Log.INFO
    }

    override fun log2(
        priority: Int,
        tag: String?,
        msg: String,
        tr: Throwable?
    ) {
        // E.g. WARN with tag Net and msg timeout gives "W/Net: timeout"; a null tag prints as
        // null.
        FirebaseCrashlytics.getInstance().log("${priorityToLabel(priority)}/$tag: $msg")
        if (tr != null) FirebaseCrashlytics.getInstance().recordException(tr)
    }

    fun priorityToLabel(priority: Int): String {
        return when (priority) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            Log.ASSERT -> "WTF"
            else -> ""
        }
    }

}
