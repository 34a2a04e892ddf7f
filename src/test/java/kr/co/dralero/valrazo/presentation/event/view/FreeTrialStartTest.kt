package kr.co.dralero.valrazo.presentation.event.view

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The free-trial list opened by the factory the benefit tab and the deep-link policy inject
 * (PointIntentFactory), in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class FreeTrialStartTest {

    @Test
    fun theScreenStartsWithItsInjectedFields() {
        val app = RuntimeEnvironment.getApplication()
        val intent = FreeTrialActivity.FreeTrialIntentFactory().createIntent(app, null, false)
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(FreeTrialActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(activity.eventContentIntent)
        assertNotNull(activity.appAlarmChecker)
        assertFalse(activity.isFinishing)
    }

    /**
     * Job F11.6 as the link valrazo.link://free-trial opens it (shown, no category): its first tab, 전체, lists the stand-in's
     * open free trial (event 5, a hair treatment; the one the benefit tab counts), and a tap on its card opens the event's detail.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theOpenFreeTrialIsListedUnderAllAndOpensItsDetail() {
        val app = RuntimeEnvironment.getApplication()
        val roots = mutableListOf<ViewRootForTest>()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        val controller = Robolectric.buildActivity(FreeTrialActivity::class.java, FreeTrialActivity.FreeTrialIntentFactory().createIntent(app, null, false)).setup()
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        // Robolectric draws no frames: each Compose root is measured here as a frame would.
        fun card() = roots.toList().flatMap { it.measureAndLayoutForTest(); walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString("")?.startsWith("D-") == true }
        fun settle(done: () -> Boolean) {
            for (i in 0 until 300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); if (done()) return; Thread.sleep(20) }
        }
        settle { card() != null }
        generateSequence(card()) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        var detail: Intent? = null
        settle { detail = shadowOf(controller.get()).nextStartedActivityForResult?.intent; detail != null }

        assertEquals(EventContentActivity::class.java.name, detail?.component?.className)
        assertEquals(5, detail?.getIntExtra("valrazoEventId", 0))
        ViewRootForTest.onViewCreatedCallback = null
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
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
