package kr.co.dralero.valrazo.presentation.sign.signin.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.TextInputBinding
import app.res.ViewIds
import backend.BackendServer
import com.facebook.FacebookSdk
import com.google.android.material.textfield.TextInputLayout
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The e-mail sign-in form as a user meets it (job F2.3): the login button and the password-find link carry
 * their labels (the processed layout had left both blank); a wrong password shows the server's refusal under
 * the field, and the right one signs the user in on the backend stand-in.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class LoginEmailFormStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    private fun shownTexts(v: View): List<String> = (if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shownTexts(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theLabelledLoginButtonSignsTheUserIn() {
        val activity = Robolectric.buildActivity(LoginEmailActivity::class.java).setup().get()
        val login = checkNotNull(activity.findViewById<Button>(ViewIds.login_button))
        assertEquals("로그인", login.text.toString())
        assertTrue(checkNotNull(activity.findViewById<TextView>(ViewIds.password_find_button)).text.isNotBlank())

        checkNotNull(activity.findViewById<TextInputLayout>(ViewIds.email_input)).editText!!.setText("user1@valrazo.test")
        val password = checkNotNull(activity.findViewById<TextInputLayout>(ViewIds.password_input)).editText!!
        // A wrong password is refused: the server's message shows under the password field and no one is signed in.
        password.setText("wrong9!")
        login.performClick()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shownTexts(activity.window.decorView).contains("비밀번호가 맞지 않습니다")) return@repeat
            Thread.sleep(50)
        }
        assertTrue(shownTexts(activity.window.decorView).contains("비밀번호가 맞지 않습니다"))
        assertNull(AppDatabase.getDatabase(app).userEditor().userState)

        password.setText("pass1!")
        login.performClick()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (AppDatabase.getDatabase(app).userEditor().userState != null) return@repeat
            Thread.sleep(50)
        }

        assertTrue(AppDatabase.getDatabase(app).userEditor().userState != null)
    }

    @Test
    fun theReopenedFormShowsTheSavedEmail() {
        val first = Robolectric.buildActivity(LoginEmailActivity::class.java).setup()
        checkNotNull(first.get().findViewById<TextInputLayout>(ViewIds.email_input)).editText!!.setText("user1@valrazo.test")
        checkNotNull(first.get().findViewById<TextInputLayout>(ViewIds.password_input)).editText!!.setText("pass1!")
        checkNotNull(first.get().findViewById<Button>(ViewIds.login_button)).performClick()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (AppDatabase.getDatabase(app).userEditor().userState != null) return@repeat
            Thread.sleep(50)
        }
        first.pause().stop().destroy()
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()

        // The sign-in saved the e-mail; the login screen opened again fills it in (F2.3).
        val again = Robolectric.buildActivity(LoginEmailActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("user1@valrazo.test", checkNotNull(again.get().findViewById<TextInputLayout>(ViewIds.email_input)).editText!!.text.toString())
        again.pause().stop().destroy()
    }

    /** Focusing a field gives its binding the field's hint, which the binding reads back, not the typed text. */
    @Test
    fun theFocusedFieldsBindingHoldsItsHint() {
        val activity = Robolectric.buildActivity(LoginEmailActivity::class.java).setup().get()
        val field = checkNotNull(activity.findViewById<TextInputLayout>(ViewIds.password_input))
        field.editText!!.setText("pass1!")
        // The form focuses the password field itself when an e-mail was saved; focus moves through the e-mail field.
        checkNotNull(activity.findViewById<TextInputLayout>(ViewIds.email_input)).editText!!.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        field.editText!!.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("비밀번호를 입력하세요", DataBindingUtil.getBinding<TextInputBinding>(field)?.hint?.toString())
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
