/*
 * An end-to-end test of GetReviewUseCase through ReviewRepositoryImpl and a real Retrofit
 * ValrazoApi talking HTTP to a BackendServer. The server is started before and shut down after
 * each test. Only the API is real: the dao, the editor and the preferences are proxies that answer
 * null. The review returned for id 1 is compared field by field with the server's stored review
 * record.
 */
package kr.co.dralero.valrazo.domain.review

import android.content.SharedPreferences
import api.valrazo.ValrazoApi
import app.dao.StoredItemDao
import app.dao.UserEditor
import backend.BackendServer
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.dralero.valrazo.data.review.ReviewRepositoryImpl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class GetReviewUseCaseTest {

    /**
     * Set in start() before each test.
     */
    private lateinit var server: BackendServer

    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Before fun start() { server = BackendServer().start() }
    @After fun stop() { server.shutdown() }

    private fun useCase(): GetReviewUseCase {
        // The interceptor adds a bearer Authorization header to every request.
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer token-1").build()) }
            .build()
        // Retrofit requires its base URL to end with a slash, hence the appended "/". The Gson
        // converter and the RxJava2 adapter let the API's Single-returning methods work.
        val api = Retrofit.Builder()
            .baseUrl(server.gatewayUrl + "/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ValrazoApi::class.java)
        val repository = ReviewRepositoryImpl(api, proxy<StoredItemDao>(), proxy<UserEditor>(), proxy<SharedPreferences>(), Dispatchers.Unconfined)
        return GetReviewUseCase(repository)
    }

    @Test
    fun `the review detail is the backend's review of that id with its product and texts`() {
        // The use case is invoked with review id 1, and the first emission is taken.
        val review = runBlocking { useCase()(1).first() }!!

        val stored = server.store.byId("review", 1)!!
        assertEquals(1, review.reviewId)
        assertEquals(stored["good_text"], review.goodText)
        assertEquals(stored["bad_text"], review.badText)
        // The stored id is cast to Number and then toInt, so it compares with the Int productIndex
        // whatever numeric type the store holds.
        assertEquals((stored["product_id"] as Number).toInt(), review.productIndex)
    }
}
