/*
 * Runs SearchListViewModel against a SearchRepositoryImpl whose WebService is built by Retrofit
 * and points at a local BackendServer. The test observes searchResults forever and polls the main
 * looper until the first value arrives. It then checks that exactly one successful Resource was
 * delivered, and that it was delivered on the main looper's thread. The server is started before
 * and shut down after each test.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.WebService
import app.dto3.TextSearchProduct
import backend.BackendServer
import common.Resource
import kotlinx.coroutines.Dispatchers
import kr.co.dralero.valrazo.data.search.repo.SearchRepositoryImpl
import kr.co.dralero.valrazo.data.user.UserDataManager
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
 * searchProductsByFilters answers on the io thread: the ingredient search result must reach its LiveData on the
 * main thread (setValue from io throws, and under ValraZo the uncaught error ends the process).
 */
@RunWith(RobolectricTestRunner::class)
class SearchListViewModelTest {

    private lateinit var server: BackendServer

    @Before fun start() {
        server = BackendServer().start()
    }

    @After fun stop() {
        server.shutdown()
    }

    @Test
    fun theResultPageArrivesOnTheMainThread() {
        // Retrofit requires a base URL ending in "/", hence the slash after the gateway URL; Gson
        // parses the bodies and the RxJava2 adapter serves the Rx return types.
        val retrofit = Retrofit.Builder()
            .baseUrl(server.gatewayUrl + "/")
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("search-list-test", Context.MODE_PRIVATE)
        // Dispatchers.Unconfined runs the repository's coroutine steps in whichever thread resumes
        // them, so the thread hop to main must come from the view model.
        val repository = SearchRepositoryImpl(retrofit.create(WebService::class.java), prefs, UserDataManager(prefs), Dispatchers.Unconfined)

        val results = mutableListOf<Resource<TextSearchProduct>>()
        // Holds the thread of the most recent observer call, for comparison with the main looper's
        // thread.
        var deliveredOn: Thread? = null
        SearchListViewModel(repository).searchResults(0, null, null, "recommend", null, null).observeForever {
            deliveredOn = Thread.currentThread()
            results += it
        }
        // The answer comes from another thread, so the loop sleeps 20 ms and idles the main looper
        // until a result is posted, giving up after 10 seconds; on timeout the size assertion
        // fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(1, results.size)
        // The resource's toString is used as the failure message, so a failed search shows its
        // content.
        assertTrue(results[0].toString(), results[0].isSuccess)
        assertSame(Looper.getMainLooper().thread, deliveredOn)
    }
}
