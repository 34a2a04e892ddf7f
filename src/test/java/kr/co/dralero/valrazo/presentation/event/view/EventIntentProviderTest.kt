/*
 * Checks the screen intent that EventIntentProvider.openProductFilter builds for event 5 in three
 * cases. With ad info, it opens the ad screen carrying the ad and creative ids. With type 22, it
 * opens the web screen carrying the event id. With type 1 and comment 90, it opens the content
 * screen carrying the event id and comment id.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.event.content.AdInfoDto
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The event screen chosen by EventContentActivity.EventIntentProvider (ProductFilterNavigator): ad info
 * wins over the event type, types 3 and 22 open the web page, every other event the content screen.
 */
@RunWith(RobolectricTestRunner::class)
class EventIntentProviderTest {

    /**
     * Only used to build intents, so the application context is enough.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun `an ad event opens the ad screen with its ad and creative ids`() {
        // Type 3 is passed with ad info so the ad screen is shown to win over a web-type event.
        val intent = EventContentActivity.EventIntentProvider()
            .openProductFilter(context, 5, 3, null, AdInfoDto(41, 7), "tracking", true)

        assertEquals(AdEventContentActivity::class.java.name, intent.component!!.className)
        // Extras are read with a default of 0, so a missing extra fails the check.
        assertEquals(41, intent.getIntExtra("adId", 0))
        assertEquals(7, intent.getIntExtra("creativeId", 0))
    }

    @Test
    fun `a web-type event opens the event web page`() {
        // No ad info and no comment: the choice rests on the type alone.
        val intent = EventContentActivity.EventIntentProvider()
            .openProductFilter(context, 5, 22, null, null, null, false)

        assertEquals(EventWebActivity::class.java.name, intent.component!!.className)
        assertEquals(5, intent.getIntExtra("valrazoEventId", 0))
    }

    @Test
    fun `any other event opens the content screen at the given comment`() {
        // Type 1 with comment 90, expected to reach the content screen's extras.
        val intent = EventContentActivity.EventIntentProvider()
            .openProductFilter(context, 5, 1, 90, null, null, false)

        assertEquals(EventContentActivity::class.java.name, intent.component!!.className)
        assertEquals(5, intent.getIntExtra("valrazoEventId", 0))
        assertEquals(90, intent.getIntExtra("commentId", 0))
    }
}
