package kr.co.dralero.valrazo.presentation.sign.signup.view

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import auth.RegisterType
import backend.BackendServer
import com.facebook.FacebookSdk
import io.reactivex.subjects.PublishSubject
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.ContentInfo
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel2
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignupViewModel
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The e-mail sign-up screen opened by the intent factory the entrance injects, in the app's own graph, with
 * the backend stand-in. Created, not shown: its Compose next button is not composed, so the test observes
 * what that button observes and sends what it sends.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class EmailSignUpStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Job F2.6: a free e-mail and a valid password typed into the e-mail step enable next, which goes on to the phone verification. */
    @Test
    fun aFreeEmailAndAPasswordLeadToThePhoneVerification() {
        val activity = openEmailStep()
        val emailStep = activity.supportFragmentManager.fragments.filterIsInstance<EmailSignUpFragment>().single()
        val nextEnabled = mutableListOf<Boolean>()
        emailStep.signUpViewModel.signUpEnabled.observe(activity) { nextEnabled += it }

        awaitEmailCheck(emailStep.signUpViewModel)
        emailStep.binding.emailInput.setText("newcomer@valrazo.test")
        emailStep.binding.passwordInput.setText("Passw0rd!")
        for (i in 0 until 500) {
            if (nextEnabled.lastOrNull() == true) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(nextEnabled.last())

        ViewModelProvider(activity)[SignupViewModel::class.java].showPrivacyBottomSheet()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is AuthVerificationSignUpFragment })
    }

    /** Job F2.6, a registered e-mail: the server's answer (409, e-mail account) marks the field and offers the e-mail login. */
    @Test
    fun aRegisteredEmailOffersTheLogin() {
        val activity = openEmailStep()
        val emailStep = activity.supportFragmentManager.fragments.filterIsInstance<EmailSignUpFragment>().single()

        awaitEmailCheck(emailStep.signUpViewModel)
        emailStep.binding.emailInput.setText("user1@valrazo.test")
        for (i in 0 until 500) {
            if (emailStep.signUpViewModel.validationState.value is ContentInfo.Email) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        val state = emailStep.signUpViewModel.validationState.value
        assertTrue(state.toString(), state is ContentInfo.Email)
        assertEquals(View.VISIBLE, emailStep.binding.emailMessage.visibility)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * The view model subscribes its e-mail check to the typed texts on the io thread (applyIoSchedulers), so a
     * text typed before that subscription is made is lost (a loaded JVM may take a while to run it): wait for it.
     */
    private fun awaitEmailCheck(viewModel: SignUpViewModel2) {
        val texts = SignUpViewModel2::class.java.getDeclaredField("emailSubject").apply { isAccessible = true }
            .get(viewModel) as PublishSubject<*>
        val end = System.currentTimeMillis() + 20_000
        while (!texts.hasObservers() && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    private fun openEmailStep(): SignUpActivity {
        val intent = SignUpActivity.SignUpIntentFactory().createIntent(app, RegisterType.EMAIL, null, null)
        val activity = Robolectric.buildActivity(SignUpActivity::class.java, intent).create().start().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<EmailSignUpFragment>().single().binding.executePendingBindings()
        return activity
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
