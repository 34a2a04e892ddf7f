package kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient

import android.os.Looper
import android.view.View
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The product detail ingredient tab, added to the product screen (app graph, backend stand-in):
 * injected, with its description container inflated from its binding.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class IngredientFragmentStartTest {

    @Test
    fun theTabStartsInTheProductScreenWithItsDescription() {
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 1, null, null, false)
        // Started, not shown; destroyed at the end.
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        val fragment = IngredientFragment()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, "ingredient")
            .commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(fragment.binding.root, fragment.view)
        assertNotNull(fragment.binding.descriptionContainer.binding.safety)
        // The safety summary stacks its parts: the hazard grades below the title and score, the rows below them.
        val safety = fragment.binding.descriptionContainer.binding.safety.root
        // Compose content is measured only in a window: the search below the rows is left out here.
        safety.requireViewById<View>(R.id.compose_search_product).visibility = View.GONE
        safety.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        safety.layout(0, 0, 1080, safety.measuredHeight)
        val grades = safety.requireViewById<View>(R.id.safety_hazard_grades)
        assertTrue(grades.top > 0)
        assertTrue(safety.requireViewById<View>(R.id.allergy_layout).top >= grades.bottom)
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
