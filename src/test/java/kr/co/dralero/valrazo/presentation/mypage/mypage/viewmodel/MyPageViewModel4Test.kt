package kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.envelope.BaseMeta
import api.envelope.BaseResponse
import api.valrazo.ShopApi
import api.valrazo.ValrazoApi
import app.dao.BlockedUserEditor
import app.dao.UserEditor
import app.remote.UserRepository
import app.support.flows.SupportFlowA
import app.user.MyInfoEntity
import auth.RegisterType
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kr.co.dralero.valrazo.data.mypage.MyPageDataStore
import kr.co.dralero.valrazo.data.mypage.OptionalPoliciesDataStore
import kr.co.dralero.valrazo.data.user.UserDataManager
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.domain.user.usecase.GetLocalUserUseCase
import kr.co.dralero.valrazo.domain.user.usecase.GetUserByIdUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.domain.user.usecase.SaveEventBenefitPopUpDisplayUseCase
import kr.co.dralero.valrazo.domain.user.usecase.SaveUserTokenUseCase
import kr.co.dralero.valrazo.domain.user.usecase.SetUserOptionalFlagUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.EventBenefitPopUpDisplayConstraintRepository
import repository.SupportRepository

@RunWith(RobolectricTestRunner::class)
class MyPageViewModel4Test {

    private inline fun <reified T> fake(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private val withdrawn = Single.just(BaseResponse<Any>(BaseMeta(1000, "ok", null), null, null))

    private fun viewModel(withdraw: Single<BaseResponse<Any>> = withdrawn): MyPageViewModel4 {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = context.getSharedPreferences("my-page-view-model4-test", Context.MODE_PRIVATE)
        val info = MyInfoEntity("user1@valrazo.test", "kakao", "수분요정", "수분요정", "https://img/user-1.png",
            listOf("건성"), "M", false, 1988, emptyList(), false)
        val users = fake<UserRepository> { if (it == "fetchMyInfo") Single.just(info) else null }
        val userRepo = UserRepositoryImpl(
            context, fake<ValrazoApi> { if (it == "withdraw") withdraw else null }, fake<ShopApi> { null },
            fake<UserEditor> { null }, prefs, fake<BlockedUserEditor> { null }, UserDataManager(prefs),
            OptionalPoliciesDataStore(context), MyPageDataStore(context), Dispatchers.Unconfined
        )
        val viewModel = MyPageViewModel4(
            userRepo,
            "https://partner.valrazo.test",
            ObserveUserPreferenceUseCase(users),
            GetUserByIdUseCase(users),
            GetLocalUserUseCase(users),
            SupportFlowA(fake<SupportRepository> { null }),
            SaveUserTokenUseCase(users),
            SetUserOptionalFlagUseCase(users),
            SaveEventBenefitPopUpDisplayUseCase(fake<EventBenefitPopUpDisplayConstraintRepository> { null }),
            context,
        )
        return viewModel
    }

    @Test
    fun deactivateAccountPairsTheResultWithTheUsersRegisterType() {
        val viewModel = viewModel()

        viewModel.deactivateAccount("기타 (abc)")

        assertEquals(true to RegisterType.KAKAO, viewModel.leaveResult.value)
    }

    @Test
    fun theLeaveResultIsHandedToTheMainThread() {
        // real io and main schedulers: the withdrawal answers on an io thread
        RxJavaPlugins.setIoSchedulerHandler(null)
        RxAndroidPlugins.setMainThreadSchedulerHandler(null)
        val failures = CopyOnWriteArrayList<Throwable>()
        RxJavaPlugins.setErrorHandler { failures += it }
        // the server answers after the local user read, as over a network
        val viewModel = viewModel(withdrawn.delay(100, TimeUnit.MILLISECONDS))

        viewModel.deactivateAccount("기타 (abc)")
        var waited = 0
        while (viewModel.leaveResult.value == null && failures.isEmpty() && waited++ < 750) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(emptyList<Throwable>(), failures)
        assertEquals(true to RegisterType.KAKAO, viewModel.leaveResult.value)
    }
}
