/*
 * Starts ProductDetailActivity for product 1 against a local backend and waits for the product
 * detail to load. It then clicks the share button, found by its content description, and checks
 * the chooser intent that follows. The shared text must begin with the product's name and a
 * newline, followed by a link whose af_dp parameter is a deep link with host product-information
 * that carries the product's encrypted id. The backend is started once for the class and shut down
 * after it.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job F8.3 "share": the product screen's toolbar share button, in the app's own graph, with the real
 * AppsFlyer link generator (offline its short-link request fails and it answers with the long link).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ProductDetailShareStartTest {

    @Test
    fun theShareButtonOpensTheShareSheetWithTheProductsLink() {
        val intent = ProductDetailActivity.DefaultIntentFactory()
            .openIdList(RuntimeEnvironment.getApplication(), 1, null, null, false)
        // Started, not shown; destroyed at the end.
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        val activity = controller.get()
        val viewModel = ViewModelProvider(activity)[ProductDetailViewModel::class.java]
        // Polls for up to 750 rounds. Each round advances the main looper by 100 ms of virtual
        // time and sleeps 20 ms of real time so background loading can finish. If the detail never
        // arrives, the !! below fails.
        var waited = 0
        while (viewModel.productDetail.value == null && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
        val product = viewModel.productDetail.value!!.product
        // Drains any activities started while loading, so the next one read is the share chooser.
        while (shadowOf(activity).nextStartedActivity != null) Unit

        val buttons = ArrayList<View>()
        activity.window.decorView.findViewsWithText(buttons, "공유하기", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        // single() fails unless exactly one view carries that content description.
        buttons.single().performClick()

        // The link arrives on the generator's own thread.
        var chooser: Intent? = null
        waited = 0
        // Up to 200 rounds of 50 ms give about ten seconds of real time. The main looper is idled
        // each round so the generator's callback can start the chooser.
        while (chooser == null && waited < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            chooser = shadowOf(activity).nextStartedActivity
            if (chooser == null) Thread.sleep(50)
            waited++
        }
        assertNotNull(chooser)
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The product's name, then the link whose in-app deep link names the product.
        assertTrue(text, text.startsWith(product.name + "\n"))
        val link = Uri.parse(text.substringAfter("\n"))
        // af_dp holds a URI of its own, so it is parsed a second time to read its host and its id
        // parameter.
        assertEquals("product-information", Uri.parse(link.getQueryParameter("af_dp")).host)
        assertEquals(product.encryptedProductId, Uri.parse(link.getQueryParameter("af_dp")).getQueryParameter("id"))
        controller.stop().destroy()
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // Sends the Facebook SDK's requests to localhost for the duration of the class.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
