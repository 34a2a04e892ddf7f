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
import app.event.content.EventDto
import app.remote.UserRepository
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kr.co.dralero.valrazo.data.mypage.MyPageDataStore
import kr.co.dralero.valrazo.data.mypage.OptionalPoliciesDataStore
import kr.co.dralero.valrazo.data.user.UserDataManager
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The user's events come from UserRepositoryImpl.fetchEvents, which asks on an io thread: the list reaches the
 * view model's LiveData on the main thread (real io and main schedulers).
 */
@RunWith(RobolectricTestRunner::class)
class UserProfileViewModelTest {

    private inline fun <reified T> fake(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    @Test
    fun theEventsAreHandedToTheMainThread() {
        // A LiveData set on the io thread throws there; Rx hands it to this handler.
        val failures = CopyOnWriteArrayList<Throwable>()
        RxJavaPlugins.setErrorHandler { failures += it }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = context.getSharedPreferences("user-profile-view-model-test", Context.MODE_PRIVATE)
        val events = emptyList<EventDto>()
        val api = fake<ValrazoApi> { if (it == "getEvents") Single.just(BaseResponse(BaseMeta(1000, "ok", null), events, null)) else null }
        val userRepo = UserRepositoryImpl(
            context, api, fake<ShopApi> { null }, fake<UserEditor> { null }, prefs, fake<BlockedUserEditor> { null },
            UserDataManager(prefs), OptionalPoliciesDataStore(context), MyPageDataStore(context), Dispatchers.Unconfined
        )
        val viewModel = UserProfileViewModel(userRepo, ObserveUserPreferenceUseCase(fake<UserRepository> { null }))

        viewModel.loadEvents()
        var waited = 0
        while (viewModel.events.value == null && failures.isEmpty() && waited++ < 750) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(emptyList<Throwable>(), failures)
        assertEquals(events, viewModel.events.value)
    }
}
