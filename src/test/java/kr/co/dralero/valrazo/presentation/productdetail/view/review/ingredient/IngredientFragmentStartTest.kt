package kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient

import android.os.Looper
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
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
