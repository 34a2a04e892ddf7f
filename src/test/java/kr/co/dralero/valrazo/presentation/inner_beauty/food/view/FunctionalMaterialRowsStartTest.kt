package kr.co.dralero.valrazo.presentation.inner_beauty.food.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.inner_beauty.food.viewmodel.FoodViewModel
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The food product's functional-material list, shown: its material rows name their materials (the row's binding
 * expressions were lost and the list had no layout manager, so nothing was drawn).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class FunctionalMaterialRowsStartTest {

    @Test
    fun theShownListNamesTheMaterials() {
        val intent = FunctionalMaterialListActivity.FaqIntentFactory().createIntent(RuntimeEnvironment.getApplication(), 22)
        val activity = Robolectric.buildActivity(FunctionalMaterialListActivity::class.java, intent).setup().get()
        val list = checkNotNull(activity.findViewById<RecyclerView>(R.id.functional_material_list_view))
        var waited = 0
        while (list.childCount < 2 && waited++ < 300) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val materials = ViewModelProvider(activity)[FoodViewModel::class.java].materials.value!!
        val shown = texts(list)
        assertTrue(shown.toString(), materials.first().name in shown)
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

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
