/*
 * Checks EventTracker's logging through a Recorder installed as its global logger. The Recorder
 * keeps custom-name events and enum events in separate lists.
 */
package kr.co.dralero.valrazo.presentation.log

import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventTrackerTest {

    private class Recorder : AnalyticsLogger() {
        val custom = mutableListOf<Pair<String, Bundle?>>()
        val enums = mutableListOf<Pair<EventName, Bundle?>>()
        override fun logCustomEvent(event: String, params: Bundle?) { custom.add(event to params) }
        override fun logEnumEvent(event: EventName, params: Bundle?) { enums.add(event to params) }
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * The logger is set on EventTracker itself, so it is reset after each test to keep one
     * recorder from leaking into the next.
     */
    @After
    fun tearDown() = EventTracker.setEventLogger(null)

    @Test
    fun urlEventIsLoggedUnderItsNameWithoutTheNameKey() {
        val recorder = Recorder().also { EventTracker.setEventLogger(it) }
        // The event parameter is percent-encoded JSON. Its event_name becomes the logged name, and
        // the remaining keys, here id 7, become bundle entries without event_name.
        EventTracker.logFromUrl(
            context,
            "valrazo://log?event=%7B%22event_name%22%3A%22banner_click%22%2C%22id%22%3A7%7D"
        )
        assertEquals("banner_click", recorder.custom.single().first)
        val params = recorder.custom.single().second!!
        assertEquals(7, params.getInt("id"))
        assertFalse(params.containsKey("event_name"))
    }

    @Test
    fun screenViewCarriesTheScreenName() {
        val recorder = Recorder().also { EventTracker.setEventLogger(it) }
        // A screen view goes to the enum path as SCREEN_VIEW, with the name under screen_name.
        EventTracker.logScreenView(context, "home", null)
        val (event, params) = recorder.enums.single()
        assertEquals(AnalyticsLogger.EventName.SCREEN_VIEW, event)
        assertEquals("home", params!!.getString("screen_name"))
    }
}
