/*
 * Tests SignUpViewModel2's password rules and e-mail check with RxJava's schedulers swapped out.
 * Computation work runs on a TestScheduler that moves only when it is advanced, while io and
 * main-thread work run at once on trampoline. The repository is a proxy that answers only
 * checkEmail and counts each call in checked, so a test can tell whether the server was asked.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view_model

import android.os.Looper
import app.profile2.CheckEmailUseCase
import app.remote.UserRepository
import app.status.EmailCheckResult
import app.status.RegisterType
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignUpViewModel2Test {

    /**
     * Time on the computation scheduler passes only through advanceTimeBy, so timed steps of the
     * e-mail check wait until a test moves this clock.
     */
    private val clock = TestScheduler()
    private var checked = 0

    @Before
    fun schedulers() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        // Restores the default schedulers so the swapped ones do not stay in effect for other
        // tests in the same JVM.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun viewModel(answer: EmailCheckResult): SignUpViewModel2 {
        val repository = Proxy.newProxyInstance(UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)) { _, method, _ ->
            check(method.name == "checkEmail") { method.name }
            checked++
            Single.just(answer)
        } as UserRepository
        return SignUpViewModel2(CheckEmailUseCase(repository))
    }

    @Test
    fun passwordNeedsEightCharactersOfTwoKindsFromTheAllowedSet() {
        val viewModel = viewModel(EmailCheckResult.Success)
        // Empty observers make the derived LiveData active before their values are read.
        viewModel.passwordLengthValid.observeForever {}
        viewModel.passwordStrengthValid.observeForever {}
        viewModel.passwordCharsetValid.observeForever {}

        // "abcdefgh" has 8 characters, which meets the length rule, but it uses only letters, so
        // it fails strength.
        viewModel.passwordInput.value = "abcdefgh"
        assertTrue(viewModel.passwordLengthValid.value!!)
        assertFalse(viewModel.passwordStrengthValid.value!!)

        // "abc 1234" mixes letters and digits, which passes strength, but the space lies outside
        // the allowed set.
        viewModel.passwordInput.value = "abc 1234"
        assertTrue(viewModel.passwordStrengthValid.value!!)
        assertFalse(viewModel.passwordCharsetValid.value!!)

        // "abc1234" has only 7 characters, so it fails the length rule.
        viewModel.passwordInput.value = "abc1234"
        assertFalse(viewModel.passwordLengthValid.value!!)
    }

    @Test
    fun addressOwnedByAKakaoAccountIsReportedAsKakao() {
        val viewModel = viewModel(EmailCheckResult.AlreadyRegistered("카카오로 가입된 이메일", RegisterType.Kakao))
        viewModel.validationState.observeForever {}

        viewModel.onEmailTextChanged("a@b.co")
        shadowOf(Looper.getMainLooper()).idle()
        // The idle runs the typed text through, and 300 ms on the clock lets the check reach the
        // repository. AlreadyRegistered with Kakao then becomes ContentInfo.Kakao carrying the
        // server's message.
        clock.advanceTimeBy(300, TimeUnit.MILLISECONDS)

        assertEquals(ContentInfo.Kakao("카카오로 가입된 이메일"), viewModel.validationState.value)
    }

    @Test
    fun malformedAddressIsInvalidWithoutAskingTheServer() {
        val viewModel = viewModel(EmailCheckResult.Success)
        viewModel.validationState.observeForever {}

        viewModel.onEmailTextChanged("not-an-address")
        shadowOf(Looper.getMainLooper()).idle()
        clock.advanceTimeBy(300, TimeUnit.MILLISECONDS)

        assertEquals(ContentInfo.Invalid, viewModel.validationState.value)
        // The count stays 0 because the malformed address is rejected before the repository is
        // ever called.
        assertEquals(0, checked)
    }
}
