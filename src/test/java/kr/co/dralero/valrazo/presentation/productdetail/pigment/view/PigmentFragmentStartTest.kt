package kr.co.dralero.valrazo.presentation.productdetail.pigment.view

import android.os.Looper
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.productdetail.pigment.adapter.PigmentCategoryAdapter
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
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
 * The pigment (colour) section, added to the product screen (app graph, backend stand-in): a skin-tone tab counts
 * that tone's photos of each shade. (The section on the shown product page: ProductPageStartTest.)
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class PigmentFragmentStartTest {

    @Test
    fun aSkinToneTabCountsOnlyThatTonesPhotosOfEachShade() {
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 9, null, null, false)
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        val fragment = PigmentFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "pigment").commitNow()
        fun counts() = (fragment.binding.categoryList.adapter as PigmentCategoryAdapter).currentList.map { it.selectedPosition }
        fun waitFor(expected: List<Int>) {
            var waited = 0
            while (counts() != expected && waited++ < 750) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }
        // Product 9's three shades have one photo each, taken in 여름쿨톤, 봄웜톤 and 겨울쿨톤.
        waitFor(listOf(1, 1, 1))
        assertEquals(listOf(1, 1, 1), counts())

        fragment.binding.tabSkinTone.getTabAt(1)!!.select()
        waitFor(listOf(0, 1, 0))

        assertEquals("봄웜톤", fragment.binding.tabSkinTone.getTabAt(1)!!.text)
        assertEquals(listOf(0, 1, 0), counts())
        controller.stop().destroy()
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
