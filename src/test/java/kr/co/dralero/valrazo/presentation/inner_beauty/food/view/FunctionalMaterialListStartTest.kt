package kr.co.dralero.valrazo.presentation.inner_beauty.food.view

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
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
 * A food product's functional-material list (jobs.md F16.2), opened by the intent factory the app injects, in the app's own graph: the backend stand-in's multivitamin (product 22) has four materials.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class FunctionalMaterialListStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theMaterialListShowsTheProductsMaterials() {
        val intent = FunctionalMaterialListActivity.FaqIntentFactory().createIntent(app, 22)
        // Started (its list observer runs from STARTED), not shown.
        val activity = Robolectric.buildActivity(FunctionalMaterialListActivity::class.java, intent).create().start().get()
        // The materials arrive on an io thread and are handed to the main thread (a loaded machine may take seconds).
        val list = checkNotNull(activity.findViewById<RecyclerView>(R.id.functional_material_list_view))
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (i >= 30 && (list.adapter?.itemCount ?: 0) > 1) break
            Thread.sleep(50)
        }

        // The title row, then one row per material.
        assertEquals(1 + 4, list.adapter?.itemCount)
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
