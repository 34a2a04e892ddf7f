/*
 * Tests how SignupViewModel sends its sign-up request through a proxy repository that answers only
 * signUp. Main-thread Rx work runs on trampoline during each test and is reset afterwards. Each
 * test records what reaches the repository, either the request itself or how many were sent.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view_model

import android.os.Looper
import app.profile2.SubmitRequestUseCase
import app.remote.UserRepository
import auth.RegisterType
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.domain.user.usecase.SaveUserUseCase
import model.SignUpData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignupViewModelTest {

    @Before
    fun mainThread() {
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        RxAndroidPlugins.reset()
    }

    @Test
    fun rejectedSignUpReachesTheErrorEvent() {
        val failure = IllegalStateException("duplicated")
        val requests = mutableListOf<app.status.SignUpRequestEntity>()
        val repository = Proxy.newProxyInstance(UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)) { _, method, args ->
            check(method.name == "signUp") { method.name }
            requests += args[0] as app.status.SignUpRequestEntity
            // Single.error fails the sign-up with a known exception, and that same instance must
            // come out of error3.
            Single.error<Any>(failure)
        } as UserRepository
        val viewModel = SignupViewModel(SubmitRequestUseCase(repository), SaveUserUseCase(repository), ObserveUserPreferenceUseCase(repository))
        // The register info set here must end up in the request even though the form carries only
        // an e-mail; auth's NAVER is expected as app.status's Naver.
        viewModel.setRegisterInfo(RegisterType.NAVER, "naver-7")

        viewModel.signUp(SignUpData(email = "a@b.co"))
        shadowOf(Looper.getMainLooper()).idle()

        // consume returns the error that the event carries.
        assertEquals(failure, viewModel.error3.value?.consume())
        assertEquals("naver-7", requests.single().thirdPartyUserId)
        assertEquals(app.status.RegisterType.Naver, requests.single().registerType)
    }

    @Test
    fun aSecondTapWhileTheFirstSignUpRunsSendsNoRequest() {
        var requests = 0
        val repository = Proxy.newProxyInstance(UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)) { _, method, _ ->
            check(method.name == "signUp") { method.name }
            requests++
            Single.never<Any>()
        } as UserRepository
        val viewModel = SignupViewModel(SubmitRequestUseCase(repository), SaveUserUseCase(repository), ObserveUserPreferenceUseCase(repository))
        viewModel.setRegisterInfo(RegisterType.NAVER, "naver-7")

        viewModel.signUp(SignUpData(email = "a@b.co"))
        viewModel.signUp(SignUpData(email = "a@b.co"))
        shadowOf(Looper.getMainLooper()).idle()

        // Only the first of the two calls made a request.
        assertEquals(1, requests)
    }
}
