package app.tls

import java.util.logging.Handler
import java.util.logging.LogRecord

object AndroidLogHandler : Handler() {

    override fun publish(record: LogRecord) {
        val loggerName = record.loggerName
        // androidLevel maps the record to the level passed on to AndroidLog.androidLog.
        val androidLevel = record.androidLevel
        val message = record.message
        AndroidLog.androidLog(loggerName, androidLevel, message, record.thrown)
    }

    /**
     * Nothing is buffered here, so flush and close have nothing to do.
     */
    override fun flush() {}

    override fun close() {}
}
