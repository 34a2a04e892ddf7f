/*
 * Gives SearchSuggestViewModel a SearchRepositoryImpl whose WebService is built by Retrofit
 * against a local BackendServer. The server's searchProductPredictions handler answers with two
 * prediction objects. The test checks the parsed types and the brand index of the predictions.
 * Rx's io and main-thread schedulers are replaced by trampoline for each test, so the request and
 * its delivery finish inside the observeForever call, and both are reset afterwards.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.WebService
import app.dto3.PredictionType
import app.dto3.ProductPrediction
import backend.BackendServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kr.co.dralero.valrazo.data.search.repo.SearchRepositoryImpl
import kr.co.dralero.valrazo.data.user.UserDataManager
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The prediction endpoint answers objects (name, type, brand, category): the suggestions reach the autocomplete
 * list as ProductPrediction, a brand prediction with its brand (the list opens the brand page from it).
 */
@RunWith(RobolectricTestRunner::class)
class SearchSuggestViewModelTest {

    private lateinit var server: BackendServer

    @Before fun start() {
        // Trampoline runs scheduled work on the current thread, so the observer below is called
        // synchronously and no polling is needed.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = BackendServer().start()
    }

    /**
     * Shutting down the server and resetting both plugins keeps the scheduler overrides from
     * reaching other tests.
     */
    @After fun stop() {
        server.shutdown()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun aBrandPredictionCarriesItsBrand() {
        // One plain prediction with only a name and type, and one brand prediction carrying a
        // nested brand with index 7.
        server.on("WebService.searchProductPredictions") { _ ->
            backend.Answer(listOf(
                mapOf("name" to "수분 크림", "type" to "plain"),
                mapOf("name" to "라온", "type" to "brand", "brand" to mapOf("index" to 7, "name" to "라온")),
            ))
        }
        // Retrofit requires the base URL to end in "/", hence the slash after the gateway URL.
        val retrofit = Retrofit.Builder()
            .baseUrl(server.gatewayUrl + "/")
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("search-test", Context.MODE_PRIVATE)
        val repository = SearchRepositoryImpl(retrofit.create(WebService::class.java), prefs, UserDataManager(prefs), Dispatchers.Unconfined)

        var predictions: List<ProductPrediction>? = null
        // result!! requires a delivered value; getOrNull leaves predictions null on a failed
        // result, which then fails at the !! in the assertions.
        SearchSuggestViewModel(repository).searchSuggestions("라").observeForever { result ->
            predictions = result!!.getOrNull()
        }

        // The "plain" and "brand" type strings must map to PredictionType.Plain and
        // PredictionType.Brand, in the order they were sent.
        assertEquals(listOf(PredictionType.Plain, PredictionType.Brand), predictions!!.map { it.type })
        // Only the second prediction has a brand, and its index 7 comes from the nested map.
        assertEquals(7, predictions!![1].brand!!.index)
    }
}
