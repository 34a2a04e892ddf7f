/*
 * Gives UpdateValidator a lambda returning a one-element flow of landing data and checks the three
 * outcomes of checkForUpdate. A required update throws UpdateException carrying the message and
 * market link. No update returns the splash entity. Null landing data returns null. runBlocking
 * lets each test call the suspending method from a plain JUnit method.
 */
package kr.co.dralero.valrazo.presentation.home.data.launch

import app.home.entity.StatusLandingEntity
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UpdateValidatorTest {

    private val splash = StatusLandingEntity.SplashEntity(needsDisplay = true, image = "img", backgroundColor = "#FFFFFF")

    /**
     * The landing data differs between tests only in needUpdate, so each test's outcome rests on
     * that flag alone.
     */
    private fun landing(needUpdate: Boolean) = StatusLandingEntity(
        needUpdate = needUpdate,
        marketLink = "market://details?id=app",
        updateMessage = "update now",
        newLorleZoTime = "",
        newEventTime = "",
        newNoticeTime = "",
        imageUpdateTime = "",
        splash = splash,
    )

    @Test
    fun requiredUpdateThrowsWithMessageAndLink() = runBlocking {
        try {
            UpdateValidator { flowOf(landing(needUpdate = true)) }.checkForUpdate()
            // Reached only if checkForUpdate returns normally, so a missing throw fails the test
            // instead of passing silently.
            fail("expected UpdateException")
        } catch (e: UpdateValidator.UpdateException) {
            assertEquals("update now", e.updateMessage)
            // The link is compared through toString, so the exception's link only has to print as
            // the same text.
            assertEquals("market://details?id=app", e.marketLink.toString())
        }
    }

    @Test
    fun noUpdateReturnsSplash() = runBlocking {
        assertEquals(splash, UpdateValidator { flowOf(landing(needUpdate = false)) }.checkForUpdate())
    }

    @Test
    fun missingLandingDataReturnsNull() = runBlocking {
        assertNull(UpdateValidator { flowOf(null) }.checkForUpdate())
    }
}
