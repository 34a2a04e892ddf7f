package kr.co.dralero.valrazo.presentation.sign.signin.view

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sign-in help screens opened by their intent factories in the app's own graph, with the backend
 * stand-in. Created (and started where the screen observes), not shown.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SignInStartTest {

    /** Job F2.4: a registered e-mail gets the reset mail, and the screen hands on to the "mail sent" screen. */
    @Test
    fun aRegisteredEmailGetsTheResetMail() {
        val intent = ResetPasswordActivity.ResetPasswordIntentFactory().createIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).create().start().get()
        // The form's bindings (the e-mail field's text watcher) run on a frame of an attached window: run them here.
        val content = checkNotNull(activity.findViewById<ViewGroup>(android.R.id.content))
        checkNotNull(DataBindingUtil.findBinding<ViewDataBinding>(content.getChildAt(0))).executePendingBindings()
        checkNotNull(activity.findViewById<TextInputLayout>(ViewIds.email_input)).editText!!.setText("user1@valrazo.test")
        checkNotNull(activity.findViewById<View>(ViewIds.send_button)).performClick()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) return@repeat
            Thread.sleep(50)
        }

        assertTrue(activity.isFinishing)
        assertEquals(
            SendResetPasswordEmailActivity::class.java.name,
            shadowOf(activity).nextStartedActivity?.component?.className,
        )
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
