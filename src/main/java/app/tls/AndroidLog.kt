package app.tls

import android.util.Log
import java.util.logging.Level
import java.util.logging.LogRecord

// Android priority for a java.util.logging record: above INFO is WARN, INFO is INFO, below is DEBUG.
internal val LogRecord.androidLevel: Int
    get() = when {
        level.intValue() > Level.INFO.intValue() -> Log.WARN
        level.intValue() == Level.INFO.intValue() -> Log.INFO
        else -> Log.DEBUG
    }

// Writes a logger's message to logcat, line by line, each piece no longer than Log's limit.
internal object AndroidLog {
    private const val MAX_LOG_LENGTH = 4000
    private const val MAX_TAG_LENGTH = 23

    fun androidLog(loggerName: String, logLevel: Int, message: String, t: Throwable?) {
        val tag = loggerName.take(MAX_TAG_LENGTH)
        if (!Log.isLoggable(tag, logLevel)) return
        var logMessage = message
        if (t != null) logMessage = logMessage + '\n' + Log.getStackTraceString(t)
        var i = 0
        val length = logMessage.length
        while (i < length) {
            var newline = logMessage.indexOf('\n', i)
            newline = if (newline != -1) newline else length
            do {
                val end = minOf(newline, i + MAX_LOG_LENGTH)
                Log.println(logLevel, tag, logMessage.substring(i, end))
                i = end
            } while (i < newline)
            i++
        }
    }
}
