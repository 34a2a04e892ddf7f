package kr.co.dralero.valrazo.presentation.event.viewmodel

import api.ApiService
import api.MainApi
import api.valrazo.EventAdApi
import app.remote.UserRepository
import backend.BackendServer
import android.os.Looper
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.presentation.event.data.EventRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The apply-complete screen's event list through the backend stand-in (GET users/2/event-pages: the
 * events user 2 applied to): the envelope's list reaches the screen, and each ad among them is
 * reported as seen only once.
 * The io scheduler and the main thread run in place.
 */
@RunWith(RobolectricTestRunner::class)
class EventViewModel3Test {

    private lateinit var server: BackendServer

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

    private val client = OkHttpClient.Builder()
        .addInterceptor { it.proceed(it.request().newBuilder().header("valrazo-user-id", "2").build()) }
        .build()

    private fun apply(eventId: Int) {
        client.newCall(
            Request.Builder().url(server.gatewayUrl + "/users/2/event-applies")
                .post("""{"event_index":$eventId}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
    }

    private fun viewModel(): EventViewModel3 {
        val retrofit = Retrofit.Builder()
            .baseUrl(server.gatewayUrl + "/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val events = EventRepository(
            retrofit.create(ApiService::class.java), retrofit.create(MainApi::class.java),
            retrofit.create(EventAdApi::class.java), Dispatchers.Unconfined
        )
        val users = Proxy.newProxyInstance(UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)) { _, method, _ ->
            if (method.name == "getUserId") "2" else null
        } as UserRepository
        return EventViewModel3(events, ObserveUserPreferenceUseCase(users), GetUserNameUseCase(users))
    }

    @Test
    fun `a loaded ad event is reported as seen only the first time`() {
        // Event 6 is an ad, event 7 is not; both are open.
        apply(6)
        apply(7)
        val viewModel = viewModel()
        viewModel.loadEventsForUser("2")
        // The list is posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        val events = viewModel.getEvents().value
        assertEquals(listOf(6, 7), events!!.map { it.index })
        val ad = events.first { it.adInfo != null }.adInfo!!.getAdId()

        viewModel.cacheEvents(events)

        assertTrue(viewModel.getEventCode(ad).isNotEmpty())
        assertTrue(viewModel.toggleFirstCheck(ad))
        assertFalse(viewModel.toggleFirstCheck(ad))
        // The second flag is kept apart from the first.
        assertTrue(viewModel.toggleSecondCheck(ad))
        // An ad that was never loaded is never reported.
        assertFalse(viewModel.toggleFirstCheck(-1))
        assertEquals("", viewModel.getEventCode(-1))
    }
}
