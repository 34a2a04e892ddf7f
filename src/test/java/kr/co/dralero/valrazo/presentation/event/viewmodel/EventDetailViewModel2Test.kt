package kr.co.dralero.valrazo.presentation.event.viewmodel

import android.os.Looper
import api.ApiService
import api.MainApi
import api.service.WebServiceApi
import api.valrazo.EventAdApi
import app.accuse.AccuseCommentUseCase
import app.remote.UserRepository
import app.support.flows.SupportFlowD
import backend.BackendServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kr.co.dralero.valrazo.data.accuse.AccuseRepositoryImpl
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.presentation.event.data.EventRepository
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.SupportRepository
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The event content screen's model through the backend stand-in: the event detail (GET events/{id})
 * reaches eventDetail, and isEventEnded follows its end time (ended while nothing is loaded).
 * The repository's io scheduler and the main thread run in place.
 */
@RunWith(RobolectricTestRunner::class)
class EventDetailViewModel2Test {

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

    private fun viewModel(): EventDetailViewModel2 {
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
        return EventDetailViewModel2(
            repository, ObserveUserPreferenceUseCase(users), GetUserNameUseCase(users),
            SupportFlowD(fake<SupportRepository>()),
            AccuseCommentUseCase(AccuseRepositoryImpl(retrofit.create(WebServiceApi::class.java), Dispatchers.Unconfined))
        )
    }

    @Test
    fun `the event detail loads and an event still running does not count as ended`() {
        val viewModel = viewModel()
        viewModel.eventIndex = 3
        // Until the detail arrives the event counts as ended.
        assertTrue(viewModel.isEventEnded(System.currentTimeMillis()))

        viewModel.loadEventDetail()

        assertEquals("코랄빈 쿠션 파운데이션 출석 이벤트", viewModel.eventDetail.value!!.title)
        assertFalse(viewModel.isEventEnded(System.currentTimeMillis()))
    }

    /**
     * The repository's io scheduler on its own threads and the main looper as the main thread, as
     * on a device; a failure inside a subscriber lands in the returned list.
     */
    private fun onDeviceThreads(): List<Throwable> {
        RxJavaPlugins.setIoSchedulerHandler(null)
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
        val failures = CopyOnWriteArrayList<Throwable>()
        RxJavaPlugins.setErrorHandler { failures += it }
        return failures
    }

    private fun idleUntil(failures: List<Throwable>, done: () -> Boolean) {
        var waited = 0
        while (!done() && failures.isEmpty() && waited++ < 300) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun `the summary check is handed to the main thread before it is published`() {
        val failures = onDeviceThreads()
        val viewModel = viewModel()

        viewModel.loadEventSummary(3)
        idleUntil(failures) { viewModel.summaryCheck.value != null }

        assertEquals(emptyList<Throwable>(), failures)
        // nobody signed in has applied, so not every check is done
        assertEquals(false, viewModel.summaryCheck.value)
    }

    @Test
    fun `the comment list is handed to the main thread before it is published`() {
        val failures = onDeviceThreads()
        val viewModel = viewModel()

        // the screen passes the event id first, then how many comments it already shows
        viewModel.loadEventList(3, 0)
        idleUntil(failures) { viewModel.eventList.value != null }

        assertEquals(emptyList<Throwable>(), failures)
        assertTrue(viewModel.eventList.value != null)
    }

    @Test
    fun `a comment report answer is handed to the main thread before it is published`() {
        val failures = onDeviceThreads()
        val viewModel = viewModel()
        viewModel.eventIndex = 3

        val result = viewModel.reportComment(1, "spam")
        idleUntil(failures) { result.value != null }

        // whatever the stand-in answers (a report or a failure), it arrives on the main thread
        assertEquals(emptyList<Throwable>(), failures)
        assertTrue(result.value != null)
    }
}
