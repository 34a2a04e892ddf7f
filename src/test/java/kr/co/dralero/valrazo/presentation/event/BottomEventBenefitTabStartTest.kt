/*
 * Opens the main screen on its reserved event-benefit tab with a signed-in user in the database.
 * One test checks that the only visible fragment is the benefit tab and that its view exists; the
 * other opens a today-benefit row's deep link through the event view model and checks the event
 * content screen is started. Activities are created and started but not shown, so the test calls
 * the view model where the tab's Compose content would. A backend server runs for the whole class,
 * and after each test pending HTTP calls are awaited before the stored user is cleared.
 */
package kr.co.dralero.valrazo.presentation.event

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import kr.co.dralero.valrazo.presentation.event.view.EventContentActivity
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2
import org.junit.Assert.assertEquals
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.main.view.KEY_RESERVED_MAIN_TAB_POSITION
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The benefit tab hub (jobs.md F11.1), opened by the main screen's reserved EVENT_BENEFIT tab in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class BottomEventBenefitTabStartTest {

    @After
    fun signOut() {
        // Waits for outstanding HTTP calls first, so the user is cleared only once nothing from
        // this test is still in flight.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    @Test
    fun theReservedTabShowsItsInjectedFragment() {
        val app = RuntimeEnvironment.getApplication()
        // A signed-in user: without one the main screen sends the user to the entrance screen.
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
        // The extra carries the tab's position; the main screen opens on that tab instead of its
        // first one.
        val intent = Intent(app, MainActivity::class.java).putExtra(KEY_RESERVED_MAIN_TAB_POSITION, MainTab.EVENT_BENEFIT.position)

        // Created, not shown.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create().start()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(controller.get().isFinishing)
        // single fails unless exactly one fragment is visible, and the cast fails unless it is the
        // benefit tab.
        val tab = controller.get().supportFragmentManager.fragments.single { !it.isHidden } as BottomEventBenefitFragment
        assertTrue(tab.isAdded && tab.view != null)
        // Started but never resumed, so teardown begins at stop.
        controller.stop().destroy()
    }

    @Test
    fun aTodayBenefitOpensItsEventPage() {
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
        val intent = Intent(app, MainActivity::class.java).putExtra(KEY_RESERVED_MAIN_TAB_POSITION, MainTab.EVENT_BENEFIT.position)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create().start()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // Keyed to the activity, so this lookup gets the activity's existing EventViewModel2
        // instance rather than building a second one.
        val viewModel = ViewModelProvider(activity)[EventViewModel2::class.java]
        // The tab's Compose content asks for the points when it is drawn; created, not shown, the test asks.
        viewModel.handleIntent(EventViewModel2.EventIntent.Point)
        // Waits up to 300 rounds of 50 ms, about 15 s, for the points to arrive off the main
        // thread; once the list is filled, later rounds do nothing.
        repeat(300) {
            if (viewModel.point.value.benefitPoints.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        }
        // Drains activity starts already recorded, so the next check sees only the one the deep
        // link causes.
        while (shadowOf(activity).nextStartedActivity != null) Unit

        // A tap on a today-benefit row opens the row's deep link (the stand-in's valrazo://event?id= reached no screen).
        viewModel.handleIntent(EventViewModel2.EventIntent.OpenDeepLink(viewModel.point.value.benefitPoints.first().deepLink))
        shadowOf(Looper.getMainLooper()).idle()

        // The started intent's class must be EventContentActivity; a null intent fails too.
        assertEquals(EventContentActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        controller.stop().destroy()
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
