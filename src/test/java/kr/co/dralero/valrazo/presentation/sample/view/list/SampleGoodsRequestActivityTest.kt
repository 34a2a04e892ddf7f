package kr.co.dralero.valrazo.presentation.sample.view.list

import android.os.Looper
import backend.BackendServer
import com.facebook.FacebookSdk
import com.google.android.material.tabs.TabLayout
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The sample list opened by its intent factory (app.navigation.Tracker) in the app's own graph: the
 * tabs the server sends are rebuilt into the tab layout, the "all" tab first. (The first tab is selected
 * by a post on the tab layout, which runs once the screen is attached to a window: not here.)
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SampleGoodsRequestActivityTest {

    @Test
    fun theServersTabsBecomeTheTabLayout() {
        val intent = SampleGoodsRequestActivity.IntentFactory()
            .createIntent(RuntimeEnvironment.getApplication(), null)
        // Started (observers active), not shown: the banners and tabs are asked for in onCreate.
        val activity = Robolectric.buildActivity(SampleGoodsRequestActivity::class.java, intent).create().start().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_sample_goods)!!

        var waited = 0
        while (tabs.tabCount == 0 && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(tabs.tabCount > 1)
        assertEquals("전체", tabs.getTabAt(0)?.text?.toString())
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
