/*
 * Runs EventDetailViewModel against a local BackendServer through real Retrofit services using
 * Gson and RxJava 2 call adapters. Each test starts a fresh server and, by default, replaces the
 * io and Android main schedulers with trampoline, so a load completes inside the call. The wish
 * test undoes that to run io work on background threads and deliver on the main looper. Teardown
 * shuts the server and resets both plugin registries so the scheduler hooks do not reach later
 * tests; the user repository is a proxy answering null.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.ApiService
import api.MainApi
import api.valrazo.EventAdApi
import app.event.content.EventStatus
import app.remote.UserRepository
import backend.BackendServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.presentation.event.data.EventRepository
import kr.co.dralero.valrazo.presentation.util.ResourceProvider
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The ad event content screen's model through the backend stand-in (GET event-ads/{ad_id}): the
 * loaded ad reaches eventDetailData, and the bottom button of an open event reads "apply".
 * The repository's io scheduler and the main thread run in place.
 */
@RunWith(RobolectricTestRunner::class)
class EventDetailViewModelTest {

    private lateinit var server: BackendServer

    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Before fun start() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = BackendServer().start()
    }

    @After fun stop() {
        server.shutdown()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun viewModel(): EventDetailViewModel {
        // The trailing slash is added because Retrofit rejects a base URL that does not end in
        // one.
        val retrofit = Retrofit.Builder()
            .baseUrl(server.gatewayUrl + "/")
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val repository = EventRepository(
            retrofit.create(ApiService::class.java), retrofit.create(MainApi::class.java),
            retrofit.create(EventAdApi::class.java), Dispatchers.Unconfined
        )
        val users = fake<UserRepository>()
        return EventDetailViewModel(
            repository, ResourceProvider(ApplicationProvider.getApplicationContext()),
            ObserveUserPreferenceUseCase(users), GetUserNameUseCase(users)
        )
    }

    @Test
    fun `an open ad event loads its detail and offers the apply button`() {
        val viewModel = viewModel()
        // The empty observer is never removed; it only keeps buttonText active while the detail
        // loads and the button text is derived.
        viewModel.buttonText.observeForever { }
        // The same id 6 is given as both event and user id; detailEventId is then expected to be 6
        // from the loaded detail.
        viewModel.eventId = 6
        viewModel.userId = 6

        viewModel.loadEventDetail()

        val content = viewModel.eventDetailData.value!!
        assertEquals("미소랩 모공 토너패드 리뷰 이벤트", content.title)
        assertEquals(EventStatus.OPEN, content.status)
        assertEquals(6, viewModel.detailEventId)
        assertEquals(
            ApplicationProvider.getApplicationContext<android.content.Context>()
                .getString(app.res.StringRes.event_bottom_button_apply),
            viewModel.buttonText.value
        )
    }

    @Test
    fun `the wish state is handed to the main thread before it is published`() {
        // Here the repository's io scheduler runs on its own threads, as on a device, and the main
        // thread is the main looper; a failure inside the subscriber lands in the error handler.
        RxJavaPlugins.setIoSchedulerHandler(null)
        // AndroidSchedulers.from binds delivery to the Robolectric main looper, which only runs
        // queued work when the loop below idles it.
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
        val failures = CopyOnWriteArrayList<Throwable>()
        // Failures thrown inside subscribers go to this handler instead of the thread's
        // uncaught-exception handler, and the wait loop stops as soon as one arrives.
        RxJavaPlugins.setErrorHandler { failures += it }
        val viewModel = viewModel()

        viewModel.toggleWish(6)
        var waited = 0
        // At most 300 passes of 50 ms, about 15 seconds: each pass idles the main looper so a
        // posted result is delivered, then sleeps while the io thread works.
        while (viewModel.itemWishedData.value == null && failures.isEmpty() && waited++ < 300) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals(emptyList<Throwable>(), failures)
        // An empty failure list shows the result reached the main thread without error; the value
        // expected after toggling item 6 on a fresh server is false.
        assertEquals(false, viewModel.itemWishedData.value)
    }
}
