package kr.co.dralero.valrazo.presentation.dev

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Walk

/**
 * The dev tool (jobs.md F20.2-4), opened by the intent factory the settings screen injects, in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class DevToolStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    // Created, not shown: a shown screen keeps later Compose tests from idling.
    private fun <T : Activity> create(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        return activity
    }

    @Test
    fun theDevToolOpens() {
        create(DevToolActivity::class.java, DevToolActivity.DevToolIntentFactory().createIntent(app))
    }

    /** F20.2 as the screen shows: each id field's button reads 이동, and the encrypted product id's opens that product's page. */
    @Test
    fun theOpenByIdButtonsAreWordsAndOpenTheProduct() {
        Walk(debuggable = true).use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.screen(DevToolActivity::class.java.name)
            assertEquals(3, walk.texts().count { it == "이동" })
            // the last 이동, the encrypted id's: product 7's
            listOf("field:3", "type:p1a38e", "tap:이동").forEach(walk::step)
            assertEquals(ProductDetailActivity::class.java, walk.top.javaClass)
        }
    }

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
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
