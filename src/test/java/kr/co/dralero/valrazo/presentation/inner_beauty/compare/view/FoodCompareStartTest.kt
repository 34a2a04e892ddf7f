package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.inner_beauty.compare.viewmodel.CompareViewModel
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

/**
 * The food comparison opened by the intent factory the compare deep link injects, in the app's
 * own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class FoodCompareStartTest {

    @Test
    fun theScreenStartsWithTheProductIdsOfItsIntent() {
        val app = RuntimeEnvironment.getApplication()
        val intent = FoodCompareActivity.CompareIntentFactory().createIntent(app, listOf(3, 5))
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(FoodCompareActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(3, 5), ViewModelProvider(activity)[CompareViewModel::class.java].selectedItems)
        assertFalse(activity.isFinishing)
    }

    // F16.1: the compared products load side by side, in the order of the intent.
    @Test
    fun theComparedProductsLoadInTheirOrder() {
        val app = RuntimeEnvironment.getApplication()
        val intent = FoodCompareActivity.CompareIntentFactory().createIntent(app, listOf(3, 5))
        val activity = Robolectric.buildActivity(FoodCompareActivity::class.java, intent).create().get()
        val viewModel = ViewModelProvider(activity)[CompareViewModel::class.java]
        val end = System.currentTimeMillis() + 15_000
        while (viewModel.entities.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(listOf(3, 5), viewModel.entities.value?.map { it.product.id })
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
