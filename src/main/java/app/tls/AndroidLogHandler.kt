package app.tls

import java.util.logging.Handler
import java.util.logging.LogRecord
import app.tls.e_2
import app.tls.g_2

object AndroidLogHandler : Handler() {

    override fun publish(record: LogRecord) {
        val loggerName = record.loggerName
        // g_2.a maps the record to the level passed on to e_2.a.
        val androidLevel = g_2.a(record)
        val message = record.message
        e_2.a(loggerName, androidLevel, message, record.thrown)
    }

    /**
     * Nothing is buffered here, so flush and close have nothing to do.
     */
    override fun flush() {}

    override fun close() {}
}
