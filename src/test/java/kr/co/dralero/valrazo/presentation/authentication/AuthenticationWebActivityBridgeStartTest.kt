/*
 * Creates the real AuthenticationWebActivity under the app's test runner and application, finds
 * its WebView and takes the JavaScript interface object registered on it. Each test calls a bridge
 * method as the page would, idles the main looper so posted work runs, then reads the result code,
 * the result extras and the finishing state. A local backend server is started once for the class
 * and shut down after all its tests.
 */
package kr.co.dralero.valrazo.presentation.authentication

import android.os.Looper
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The identity-verification page reports its result through the object registered as
 * "valrazoInterface" (jobs.md §3.2); the screen hands it back with the codes AuthView reads.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class AuthenticationWebActivityBridgeStartTest {

    /**
     * Returns the activity together with the bridge object its WebView registered under the name
     * "valrazoInterface".
     */
    private fun startPage(): Pair<AuthenticationWebActivity, AuthenticationWebActivity.JsBridge> {
        val app = RuntimeEnvironment.getApplication()
        val intent = AuthenticationWebActivity.IntentFactory().createIntent(app)
        // Created, not shown.
        val activity = Robolectric.buildActivity(AuthenticationWebActivity::class.java, intent).create().get()
        // Runs the main-looper work queued during create before the view tree is searched.
        shadowOf(Looper.getMainLooper()).idle()
        val webView = findWebView(activity.findViewById<View>(android.R.id.content)!!)!!
        return activity to shadowOf(webView).getJavascriptInterface("valrazoInterface") as AuthenticationWebActivity.JsBridge
    }

    /**
     * Searches the view tree depth-first and returns the first WebView it meets, or null.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aVerifiedResultGivesThePhoneAndTheRequestToTheCaller() {
        val (activity, bridge) = startPage()
        // With both fields present, the result is code 100, with the phone as a string extra and
        // the request id as an int extra.
        bridge.successAuth("""{"phone_number":"01012345678","user_identity_verification_request":7}""")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(100, shadowOf(activity).resultCode)
        val data = shadowOf(activity).resultIntent
        assertEquals("01012345678", data.getStringExtra("EXTRA_USER_PHONE_NUMBER"))
        assertEquals(7, data.getIntExtra("EXTRA_USER_IDENTITY_VERIFICATION_REQUEST", 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aResultWithoutThePhoneIsAFailure() {
        val (activity, bridge) = startPage()
        // Without phone_number the call ends with 101 and no phone extra, even though the request
        // id is present.
        bridge.successAuth("""{"user_identity_verification_request":7}""")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(101, shadowOf(activity).resultCode)
        assertFalse(shadowOf(activity).resultIntent.hasExtra("EXTRA_USER_PHONE_NUMBER"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failAuthClosesThePageAsFailed() {
        val (activity, bridge) = startPage()
        // failAuth takes no argument and ends the page with code 101.
        bridge.failAuth()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(101, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The server is shared by every test of the class and shut down in stopBackend.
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
