package kr.co.dralero.valrazo.presentation.productdetail.pigment.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.domain.pigment.model.SyroRexProductEntity
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pigment3.PigmentTone

/**
 * A product's pigment gallery (jobs.md F15.9), opened by the intent factory the pigment tab injects, in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class PigmentGalleryStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    // Created, not shown: a shown screen keeps later Compose tests from idling.
    private fun <T : Activity> create(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        return activity
    }

    @Test
    fun theGalleryOpensForAProduct() {
        val intent = PigmentImageGalleryActivity.IntentFactory()
            .createIntent(app, 1, PigmentTone.SUMMER_COOL, SyroRexProductEntity(1, "name", "brand", "url"), false)
        create(PigmentImageGalleryActivity::class.java, intent)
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
