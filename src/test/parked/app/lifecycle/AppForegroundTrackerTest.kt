package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.overlay.OverlayPermissionController
import devtool.DevToolOverrides
import devtool.DevToolSwitches
import kr.co.dralero.valrazo.presentation.home.view.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import overlay.OverlayPermissionHelper

@RunWith(RobolectricTestRunner::class)
class AppForegroundTrackerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val preferences = context.getSharedPreferences("devtool", Context.MODE_PRIVATE)
    private val tracker = AppForegroundTracker(
        OverlayPermissionController(DevToolOverrides(preferences)),
        OverlayPermissionHelper(DevToolSwitches(preferences)),
    )

    private class Visibility : ActivityLifecycleTracker.VisibilityListener {
        val events = mutableListOf<String>()
        override fun onForeground(activity: Activity) { events.add("foreground") }
        override fun onBackground(activity: Activity) { events.add("background") }
    }

    private fun screen(): Activity = Robolectric.buildActivity(Activity::class.java).get()

    @Test fun appIsInForegroundFromFirstStartUntilLastStop() {
        val visibility = Visibility()
        tracker.addListener(visibility)
        val first = screen()
        val second = screen()
        assertFalse(tracker.hasForegroundActivity())
        tracker.onActivityStarted(first)
        tracker.onActivityStarted(second)
        tracker.onActivityStopped(first)
        assertTrue(tracker.hasForegroundActivity())
        tracker.onActivityStopped(second)
        assertFalse(tracker.hasForegroundActivity())
        assertEquals(listOf("foreground", "background"), visibility.events)
    }

    @Test fun launchScreenNeitherStartsNorEndsForeground() {
        val visibility = Visibility()
        tracker.addListener(visibility)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).get()
        tracker.onActivityStarted(launch)
        assertFalse(tracker.hasForegroundActivity())
        val main = screen()
        tracker.onActivityStarted(main)
        tracker.onActivityStopped(launch)
        assertTrue(tracker.hasForegroundActivity())
        assertEquals(listOf("foreground"), visibility.events)
    }

    @Test fun removedListenerIsNotCalled() {
        val visibility = Visibility()
        tracker.addListener(visibility)
        tracker.removeListener(visibility)
        tracker.onActivityStarted(screen())
        assertTrue(visibility.events.isEmpty())
    }
}
