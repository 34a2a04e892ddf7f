/*
 * Creates the ranking home activity through RankingIntentFactoryImpl, under AppStartTestRunner
 * with the ValraZo application class. It then checks that creation injected rankingRulesUrl and
 * that onCreate did not finish the activity. The companion starts one BackendServer before the
 * class's tests and shuts it down after all of them, so the whole class shares that server.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import android.os.Looper
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The ranking home opened by its intent factory, in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class RankingStartTest {

    @Test
    fun theRankingHomeStartsWithItsInjectedFields() {
        val app = RuntimeEnvironment.getApplication()
        // createIntent receives 1, null and false; the test checks only that an activity created
        // from this intent comes up, not what those values select.
        val intent = RankingActivity.RankingIntentFactoryImpl().createIntent(app, 1, null, false)
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(RankingActivity::class.java, intent).create().get()
        // Runs the tasks queued on the main looper during onCreate, so posted work is done before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(activity.rankingRulesUrl)
        // A false isFinishing means onCreate did not close the screen over the intent it received.
        assertFalse(activity.isFinishing)
    }

    companion object {
        /**
         * It is lateinit because only startBackend assigns it; if startBackend had not run,
         * reading it in stopBackend would throw.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // The Facebook SDK is pointed at localhost before any activity is created.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
