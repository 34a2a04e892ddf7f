/*
 * Starts the e-mail sign-in screen against a local backend and checks the login button's enabled
 * state. It is off while both fields are empty and on after an e-mail and a password are typed.
 * The backend starts once before the class's tests and stops after them all.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view

import android.os.Looper
import android.widget.Button
import app.res.ViewIds
import backend.BackendServer
import com.facebook.FacebookSdk
import com.google.android.material.textfield.TextInputLayout
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The e-mail sign-in form's login button follows isLoginEnabled: off while a field is empty, on once both are
 * typed (the binding expression was lost, so the button stayed in its layout state).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class LoginEmailButtonStartTest {

    @Test
    fun theLoginButtonIsEnabledOnceBothFieldsAreTyped() {
        val activity = Robolectric.buildActivity(LoginEmailActivity::class.java).setup().get()
        val login = checkNotNull(activity.findViewById<Button>(ViewIds.login_button))
        // Idling the main looper runs the work queued during setup, so the first check reads the
        // state that follows from the empty fields.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(login.isEnabled)

        checkNotNull(activity.findViewById<TextInputLayout>(ViewIds.email_input)).editText!!.setText("user1@valrazo.test")
        checkNotNull(activity.findViewById<TextInputLayout>(ViewIds.password_input)).editText!!.setText("pass1!")
        // The text changes are followed by another idle so queued main-thread work has run before
        // the button is read again.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(login.isEnabled)
    }

    companion object {
        /**
         * This is assigned in startBackend; if that failed before the assignment, stopBackend
         * throws on reading it.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // This points the Facebook SDK's domain at localhost for the run.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
