package kr.co.dralero.valrazo.presentation.sign.signup.view

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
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

        // The verification step's button opens the identity page, whose verified answer comes back to it.
        ViewModelProvider(activity)[PhoneVerificationViewModel::class.java]
            .handleIntent(PhoneVerificationViewModel.PhoneVerificationIntent.StartAuthVerification)
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AuthenticationWebActivity::class.java.name, page.intent.component?.className)
        shadowOf(activity).receiveResult(page.intent, 100, AuthenticationWebActivity.createResultIntent("01012345678", 77))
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
