/*
 * Checks the androidLevel extension on java.util.logging records: SEVERE maps down to Log.WARN,
 * INFO to Log.INFO and FINE to Log.DEBUG.
 */
package app.tls

import android.util.Log
import java.util.logging.Level
import java.util.logging.LogRecord
import org.junit.Assert.assertEquals
import org.junit.Test

class AndroidLogTest {
    @Test fun recordLevelsMapToAndroidPriorities() {
        assertEquals(Log.WARN, LogRecord(Level.SEVERE, "m").androidLevel)
        assertEquals(Log.INFO, LogRecord(Level.INFO, "m").androidLevel)
        assertEquals(Log.DEBUG, LogRecord(Level.FINE, "m").androidLevel)
    }
}
