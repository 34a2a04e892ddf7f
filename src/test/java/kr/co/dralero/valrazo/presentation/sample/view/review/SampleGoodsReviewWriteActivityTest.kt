package kr.co.dralero.valrazo.presentation.sample.view.review

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.sample.viewmodel.GoodsReviewViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The sample review form opened by its intent factory, in the app's own graph: the goods id of the
 * intent reaches the view model, and with no signed-in user the products load (off the main thread,
 * where the user is read from the database) as an empty list.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SampleGoodsReviewWriteActivityTest {

    @Test
    fun theIntentsGoodsLoadsNoProductsWithoutAUser() {
        val intent = SampleGoodsReviewWriteActivity.IntentCreator()
            .createIntent(RuntimeEnvironment.getApplication(), 7)
        // Created: the products are asked for in onCreate.
        val activity = Robolectric.buildActivity(SampleGoodsReviewWriteActivity::class.java, intent).create().get()
        val viewModel = ViewModelProvider(activity)[GoodsReviewViewModel::class.java]

        var waited = 0
        while (viewModel.products.value == null && waited < 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(7, viewModel.selectedIndex)
        assertEquals(emptyList<Any>(), viewModel.products.value)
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
