package kr.co.dralero.valrazo.presentation.sign.signin.view

import android.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.res.ViewIds
import backend.BackendServer
import com.google.android.material.textfield.TextInputLayout
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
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
import org.robolectric.shadows.ShadowDialog

/**
 * Sign-in help screens opened by their intent factories in the app's own graph, with the backend
 * stand-in. Created (and started where the screen observes), not shown.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SignInStartTest {

    /** The reset screen with [email] typed and sent, idled until [done]. */
    private fun sendReset(email: String, done: (ResetPasswordActivity) -> Boolean): ResetPasswordActivity {
        val intent = ResetPasswordActivity.ResetPasswordIntentFactory().createIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).create().start().get()
        // The form's bindings (the e-mail field's text watcher) run on a frame of an attached window: run them here.
        val content = checkNotNull(activity.findViewById<ViewGroup>(android.R.id.content))
        checkNotNull(DataBindingUtil.findBinding<ViewDataBinding>(content.getChildAt(0))).executePendingBindings()
        checkNotNull(activity.findViewById<TextInputLayout>(ViewIds.email_input)).editText!!.setText(email)
        checkNotNull(activity.findViewById<View>(ViewIds.send_button)).performClick()
        settle { done(activity) }
        return activity
    }

    private fun settle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** Job F2.4: a registered e-mail gets the reset mail, and the screen hands on to the "mail sent" screen, which says so. */
    @Test
    fun aRegisteredEmailGetsTheResetMail() {
        val activity = sendReset("user4@valrazo.test") { it.isFinishing }

        assertTrue(activity.isFinishing)
        val next = checkNotNull(shadowOf(activity).nextStartedActivity)
        assertEquals(SendResetPasswordEmailActivity::class.java.name, next.component?.className)
        val sent = Robolectric.buildActivity(SendResetPasswordEmailActivity::class.java, next).setup().get()
        fun shown(v: View): List<String> = (if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())
        val texts = shown(sent.window.decorView)
        assertTrue(texts.toString(), sent.getString(app.res.StringRes.reset_password_sent_message) in texts)
        assertTrue(texts.toString(), sent.getString(app.res.StringRes.reset_password_resend) in texts)
    }

    /** F2.4: an address no account has is told at the field, and no mail goes out. */
    @Test
    fun anUnknownEmailIsRefusedAtTheField() {
        val activity = sendReset("nobody@valrazo.test") { it.findViewById<TextInputLayout>(ViewIds.email_input)!!.error != null }

        assertEquals("가입하지 않은 계정입니다.", activity.findViewById<TextInputLayout>(ViewIds.email_input)!!.error?.toString())
        assertFalse(activity.isFinishing)
    }

    /** F2.4: a social account's address is offered the switch to an e-mail login, which sends the password mail. */
    @Test
    fun aSocialAccountsEmailIsSwitchedToAnEmailLogin() {
        val user = server.store.insert("user", mapOf("email" to "google@valrazo.test", "register_type" to "googlePlus", "nickname" to "구글러"))
        fun shown(text: String) = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.contains(text) == true }
        sendReset("google@valrazo.test") { shown("구글로 가입한 계정입니다") != null }
        shown("구글로")!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle { shown("주소로 비밀번호 설정 메일을 보냈어요.") != null }

        assertEquals("Email", user["register_type"])
        assertEquals(1, server.store.all("password_reset").count { it["user_id"] == user["id"] })
        assertEquals("google@valrazo.test 주소로 비밀번호 설정 메일을 보냈어요.", shown("메일")?.findViewById<TextView>(android.R.id.message)?.text.toString())
    }

    /** Job F2.5: the sign-in FAQ page of the static domain. */
    @Test
    fun theFaqLoadsTheSignInFaqPage() {
        val intent = SignInFAQActivity.IntentFactory().createIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(SignInFAQActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        val web = checkNotNull(activity.findViewById<ValraZoWebView>(ViewIds.login_webview))
        assertTrue(Uri.parse(shadowOf(web.innerWebView).lastLoadedUrl).path!!.endsWith("/users/sign/faq.html"))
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
