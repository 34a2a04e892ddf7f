package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import syrorex.ui.PigmentProductSearchAdapter

/**
 * The product search step of the pigment review, placed in the write screen (whose navigation
 * layout was lost, so the test adds it), in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class PigmentProductSearchFragmentTest {

    @Test
    fun theSearchStepStartsWithItsResultList() {
        val app = RuntimeEnvironment.getApplication()
        val intent = SyroRexWriteActivity.IntentFactory().openSettings(app)
        // Created and started, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(SyroRexWriteActivity::class.java, intent).create().start().get()
        val fragment = PigmentProductSearchFragment()

        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .commitNow()

        assertNotNull(fragment.view)
        assertTrue(fragment.binding.productRecyclerView.adapter is PigmentProductSearchAdapter)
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
