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
 * The pigment (colour) section, added to the product screen (app graph, backend stand-in): once a colour
 * product is loaded, the section lists that product's shade categories and the five skin-tone tabs.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class PigmentFragmentStartTest {

    @Test
    fun theSectionShowsTheShadeCategoriesOfTheLoadedColourProduct() {
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 9, null, null, false)
        // Started, not shown; destroyed at the end.
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        val fragment = PigmentFragment()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, "pigment")
            .commitNow()
        val categories = fragment.binding.categoryList

        // The product, then its pigment categories and counts, are fetched off the main thread.
        var waited = 0
        while ((categories.adapter?.itemCount ?: 0) == 0 && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
        // Product 9 has three shades in the stand-in's data.
        assertEquals(3, categories.adapter!!.itemCount)
        assertEquals(5, fragment.binding.tabSkinTone.tabCount)
        controller.stop().destroy()
    }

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
