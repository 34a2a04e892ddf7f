/*
 * Runs ReviewRepositoryImpl against a BackendServer that is started before each test and shut down
 * after it. The real Retrofit ValrazoApi sends every request with a Bearer Authorization header.
 * The DAO, user editor and preferences are proxies that return null for every call. The test
 * writes a comment, sees it on the review's page, deletes it, and checks the page again.
 */
package kr.co.dralero.valrazo.data.review

import android.content.SharedPreferences
import api.valrazo.ValrazoApi
import app.dao.StoredItemDao
import app.dao.UserEditor
import backend.BackendServer
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ReviewCommentsTest {

    private lateinit var server: BackendServer

    /**
     * Every call returns null. A method with a primitive return type would throw
     * NullPointerException when that null is unboxed.
     */
    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Before fun start() { server = BackendServer().start() }
    @After fun stop() { server.shutdown() }

    private fun repository(): ReviewRepositoryImpl {
        // Adds the Authorization header to every request before it goes to the server.
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer token-1").build()) }
            .build()
        val api = Retrofit.Builder()
            .baseUrl(server.gatewayUrl + "/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ValrazoApi::class.java)
        return ReviewRepositoryImpl(api, proxy<StoredItemDao>(), proxy<UserEditor>(), proxy<SharedPreferences>(), Dispatchers.Unconfined)
    }

    @Test
    fun `a deleted comment is gone from the review's comment page`() {
        val repository = repository()
        // Posts to review 1 with no parent, and keeps the server-assigned commentId.
        val posted = repository.writeComment(1, null, "stand-in comment").blockingGet().toModel()

        val before = repository.fetchReviewPage(1, 0).blockingGet()
        // The new comment appears on page 0 with its text.
        assertTrue(before.any { it.commentId == posted.commentId && it.comment == "stand-in comment" })

        // blockingAwait waits until the delete finishes before the page is read again.
        repository.deleteReviewsCompletable(1, posted.commentId).blockingAwait()

        val after = repository.fetchReviewPage(1, 0).blockingGet()
        // After the delete, no entry on page 0 has that commentId.
        assertFalse(after.any { it.commentId == posted.commentId })
    }
}
