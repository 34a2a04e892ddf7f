package kr.co.dralero.valrazo.presentation.lorlezo.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.lorlezo.model.Editor
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The LorleZo content list (jobs.md F17.1), an article (F17.2) and an editor's detail (F17.3), opened by the intent factories the app injects, in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class LorleZoStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    // Created, not shown: a shown screen keeps later Compose tests from idling.
    private fun <T : Activity> create(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        return activity
    }

    @Test
    fun theContentListOpens() {
        create(LorleZoActivity::class.java, LorleZoActivity.IntentFactory().createIntent(app, null))
    }

    @Test
    fun anArticleOpens() {
        create(LorleZoContentActivity::class.java, LorleZoContentActivity.IntentFactory().createIntent(app, 1, null))
    }

    @Test
    fun anEditorsDetailOpens() {
        val editor = Editor(false, "http://127.0.0.1/shop/images/editor-1.png", "editor", 1, null, null, false)
        create(LorleZoEditorDetailActivity::class.java, LorleZoEditorDetailActivity.IntentFactory().openEditorProfile(app, editor))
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
