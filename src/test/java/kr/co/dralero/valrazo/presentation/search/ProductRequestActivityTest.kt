/*
 * Checks ProductRequestActivity against a local backend whose validateProductRequest handler
 * always answers "validated" with a remaining count of 7 and a constraint text. The class setup
 * starts that backend and registers the handler before any test runs. Each test builds the
 * activity from its IntentFactory intent, then keeps idling the main looper until an asynchronous
 * answer fills a view or a deadline passes. The handler records the request's mode field in the
 * shared StatusServer, so a test can check what the form sent.
 */
package kr.co.dralero.valrazo.presentation.search

import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.Answer
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The request form opened through NotificationIntentFactory asks for the request status; a "validated" status
 * switches the closed panel to the open one and shows the remaining count and the constraint texts.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ProductRequestActivityTest {

    @Test
    fun aValidatedStatusOpensTheForm() {
        val intent = ProductRequestActivity.IntentFactory().createIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ProductRequestActivity::class.java, intent).create().get()

        val remain = activity.findViewById<TextView>(R.id.text_remaincount_product_request)!!
        // The status answer arrives off the main thread, so the loop sleeps and idles the main
        // looper until the remaining count is filled; after ten seconds it gives up, and the
        // asserts below then report the empty text.
        val deadline = System.currentTimeMillis() + 10_000
        while (remain.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // These expected values are the handler's service_remain_count and constraints_message.
        assertEquals("7", remain.text.toString())
        assertEquals("하루 5개까지", activity.findViewById<TextView>(R.id.text_constraintsmessage_product_request)!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.service_open_state_container_product_request)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.service_close_state_container_product_request)!!.visibility)
        // The handler stored the body's mode; this expects an empty string, while null would mean
        // the key was missing or null.
        assertEquals("", server.lastMode)
    }

    // The category button's popup: its dim backdrop leaves room for the category list.
    @Test
    fun theCategoryPopupShowsItsList() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ProductRequestActivity::class.java, ProductRequestActivity.IntentFactory().createIntent(app)).create().get()

        activity.findViewById<View>(R.id.btn_category_product_request)!!.performClick()

        // The click opens a popup whose category rows load asynchronously, so the loop below polls
        // up to fifteen seconds for the first row.
        val content = shadowOf(app).latestPopupWindow!!.contentView
        val rows = content.findViewById<android.view.ViewGroup>(R.id.category_list_container)!!
        val deadline = System.currentTimeMillis() + 15_000
        while (rows.childCount == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The popup is never laid out by a real window, so it is measured at an exact 1080 x 1920
        // size; a zero height for category_window would mean the list got no space.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        assertTrue(content.findViewById<View>(R.id.category_window)!!.measuredHeight > 0)
    }

    companion object {
        private lateinit var server: StatusServer

        class StatusServer(val backend: BackendServer) {
            @Volatile var lastMode: String? = null
        }

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val backend = BackendServer.startForApp()
            server = StatusServer(backend)
            // Every call gets the same answer whatever its body holds; only the mode is read from
            // the body.
            backend.on("WebService.validateProductRequest") { call ->
                server.lastMode = call.body["mode"] as String?
                Answer(
                    mapOf(
                        "result" to "validated",
                        "constraints_message" to "하루 5개까지",
                        "sub_constraints_message" to "",
                        "service_remain_count" to "7",
                    )
                )
            }
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // Only the wrapped backend holds the running server, so that is what gets shut down.
            server.backend.shutdown()
        }
    }
}
