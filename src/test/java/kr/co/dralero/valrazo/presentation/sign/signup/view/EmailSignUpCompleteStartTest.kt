package kr.co.dralero.valrazo.presentation.sign.signup.view

import android.os.Looper
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import app.res.ViewIds
import auth.RegisterType
import backend.BackendServer
import backend.text
import com.facebook.FacebookSdk
import io.reactivex.subjects.PublishSubject
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.authentication.AuthenticationWebActivity
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.EncryptionState
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.PhoneVerificationViewModel
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel2
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel3
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignupViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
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
import java.time.Duration

/**
 * The whole e-mail sign-up (jobs.md F2.6) in the app's own graph with the backend stand-in: the e-mail step, the phone
 * verification page's answer, the consent sheet's agreement, and the new account at the server, then the option step.
 * Created, not shown (the steps' Compose buttons are not composed): the test sends what those buttons send.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class EmailSignUpCompleteStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    private fun settle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theVerifiedPhoneAndTheAgreedTermsSignTheNewUserUp() {
        val intent = SignUpActivity.SignUpIntentFactory().createIntent(app, RegisterType.EMAIL, null, null)
        val controller = Robolectric.buildActivity(SignUpActivity::class.java, intent).create().start()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val emailStep = activity.supportFragmentManager.fragments.filterIsInstance<EmailSignUpFragment>().single()
        emailStep.binding.executePendingBindings()
        // The e-mail check subscribes to the typed texts on an io thread: type once it listens.
        val texts = SignUpViewModel2::class.java.getDeclaredField("emailSubject").apply { isAccessible = true }
            .get(emailStep.signUpViewModel) as PublishSubject<*>
        val end = System.currentTimeMillis() + 20_000
        while (!texts.hasObservers() && System.currentTimeMillis() < end) Thread.sleep(10)
        emailStep.binding.emailInput.setText("newcomer2@valrazo.test")
        emailStep.binding.passwordInput.setText("Passw0rd!")
        settle { emailStep.signUpViewModel.encryptedPassword.value is EncryptionState.Encrypted }
        ViewModelProvider(activity)[SignupViewModel::class.java].showPrivacyBottomSheet()
        shadowOf(Looper.getMainLooper()).idle()

        // The verification step's button opens the identity page on the stand-in's page (remote config authentication_web_url);
        // the page's script gives its answer to the bridge the WebView registered, and the verified result comes back to the step.
        // The page reads the remote config as it opens: the app's fetch (at its start) answers first.
        repeat(500) { if (RemoteConfigManager.getStringOrNull("authentication_web_url") == null) Thread.sleep(20) }
        ViewModelProvider(activity)[PhoneVerificationViewModel::class.java]
            .handleIntent(PhoneVerificationViewModel.PhoneVerificationIntent.StartAuthVerification)
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AuthenticationWebActivity::class.java.name, request.intent.component?.className)
        val page = Robolectric.buildActivity(AuthenticationWebActivity::class.java, request.intent).create().get()
        val web = shadowOf(page.findViewById<WebView>(ViewIds.web_view))
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith(server.url + "/shop/authentication?"))
        // the user fills the page's form; the answer's script hands the verification to the bridge
        val answer = OkHttpClient().newCall(Request.Builder().url(web.lastLoadedUrl)
            .post(FormBody.Builder().add("name", "김새내").add("birth", "19990101").add("phone", "010-1234-5678").build()).build()).execute().use { it.body!!.string() }
        (web.getJavascriptInterface("valrazoInterface") as AuthenticationWebActivity.JsBridge)
            .successAuth(Regex("successAuth\\('(.+?)'\\)").find(answer)!!.groupValues[1])
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).receiveResult(request.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        settle { ViewModelProvider(activity)[PhoneVerificationViewModel::class.java].state.value.isAuthVerification }

        // The consent sheet: the required terms and the marketing consent, then its button.
        val terms = ViewModelProvider(activity)[SignUpViewModel3::class.java]
        terms.handleIntent(SignUpViewModel3.ViewIntent.ToggleValrazoTerms(true))
        terms.handleIntent(SignUpViewModel3.ViewIntent.TogglePrivacyTerms(true))
        terms.handleIntent(SignUpViewModel3.ViewIntent.TogglePrivacyMarketingTerms(true))
        terms.handleIntent(SignUpViewModel3.ViewIntent.ClickCta)
        // The started screens in order (the identity page's intent may still be listed): wait for the completion screen.
        var completed = false
        settle {
            completed = completed || generateSequence { shadowOf(activity).nextStartedActivity }
                .any { it.component?.className == AfterCompleteSignUpActivity::class.java.name }
            completed
        }

        val user = server.store.all("user").single { it.text("email") == "newcomer2@valrazo.test" }
        assertEquals("Email", user.text("register_type"))
        assertEquals(true, user["is_marketing_info_agreed"])
        // The stand-in took the page's request as the new account's verification.
        assertEquals(user["id"], server.store.all("identity_verification").single { it["phone"] == "01012345678" }["user_id"])
        assertTrue(completed)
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
