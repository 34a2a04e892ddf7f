package kr.co.dralero.valrazo.presentation.search

import android.widget.Spinner
import android.widget.TextView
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
import org.robolectric.annotation.Config

/**
 * The correction request opened from the ingredient detail, in the app's own graph: the product's
 * brand and name are shown and the ingredient category is preselected.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class RequestCorrectActivityTest {

    @Test
    fun openedFromIngredientDetail_showsTheProductAndPreselectsTheIngredientCategory() {
        val intent = RequestCorrectActivity.createIntent(
            RuntimeEnvironment.getApplication(), 1, "brand", "name", "", true
        )
        // Created, not shown.
        val activity = Robolectric.buildActivity(RequestCorrectActivity::class.java, intent).create().get()

        assertEquals("brand", activity.findViewById<TextView>(R.id.brand_text)!!.text.toString())
        assertEquals("name", activity.findViewById<TextView>(R.id.name_text)!!.text.toString())
        assertEquals(7, activity.findViewById<Spinner>(R.id.category_spinner)!!.selectedItemPosition)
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
