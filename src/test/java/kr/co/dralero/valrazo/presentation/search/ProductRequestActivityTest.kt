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
        val deadline = System.currentTimeMillis() + 10_000
        while (remain.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("7", remain.text.toString())
        assertEquals("하루 5개까지", activity.findViewById<TextView>(R.id.text_constraintsmessage_product_request)!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.service_open_state_container_product_request)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.service_close_state_container_product_request)!!.visibility)
        assertEquals("", server.lastMode)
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
            server.backend.shutdown()
        }
    }
}
