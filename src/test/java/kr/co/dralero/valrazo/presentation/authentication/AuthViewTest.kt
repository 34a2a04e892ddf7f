/*
 * Runs AuthView against a fake ActivityResultRegistry that records each launched intent and
 * answers at once with a chosen result code and data. AuthView observes the lifecycle of a
 * Robolectric activity, and that activity is started and resumed before requestAuthentication is
 * called. The bridge callbacks are logged as strings, so each test checks which callback fired and
 * with what values.
 */
package kr.co.dralero.valrazo.presentation.authentication

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthViewTest {

    private val events = mutableListOf<String>()

    /**
     * Each callback appends one line to events.
     */
    private val bridge = object : AuthBaseBridge {
        override fun onAuthenticated(token: String?, phone: String?, birth: Int?) {
            events += "verified $phone $birth"
        }

        override fun onAuthFailed(code: String?) {
            events += "failed $code"
        }

        override fun onAuthCancelled() {
            events += "cancelled"
        }
    }

    /** A registry that answers every launch at once with [resultCode] and [data]. */
    private fun answering(resultCode: Int, data: Intent?, launched: MutableList<Intent>) = object : ActivityResultRegistry() {
        override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
            // The input is cast to Intent, so this registry only fits contracts whose input is an
            // Intent.
            launched += input as Intent
            dispatchResult(requestCode, resultCode, data)
        }
    }

    private fun verify(resultCode: Int, data: Intent?): List<Intent> {
        val launched = mutableListOf<Intent>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val authView = AuthView(answering(resultCode, data, launched), bridge)
        // The observer is added before start, so AuthView receives the start and resume events
        // that follow.
        controller.get().lifecycle.addObserver(authView)
        controller.start().resume()

        authView.requestAuthentication()
        return launched
    }

    @Test
    fun verifiedPageGivesThePhoneAndTheRequestId() {
        // Result code 100 leads to onAuthenticated, and the request id 77 arrives in its birth
        // parameter.
        val launched = verify(100, AuthenticationWebActivity.createResultIntent("01012345678", 77))

        assertEquals(AuthenticationWebActivity::class.java.name, launched.single().component?.className)
        assertEquals(listOf("verified 01012345678 77"), events)
    }

    @Test
    fun quitPageIsACancel() {
        // Result code 102 leads to onAuthCancelled and to no other callback.
        verify(102, AuthenticationWebActivity.createResultIntent())

        assertEquals(listOf("cancelled"), events)
    }
}
