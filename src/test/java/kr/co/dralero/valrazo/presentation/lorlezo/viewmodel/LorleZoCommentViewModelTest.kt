/*
 * Exercises LorleZoCommentViewModel with real collaborators built on fakes: an
 * EditorRepositoryImpl over a Retrofit ValrazoApi whose OkHttp interceptor answers every call with
 * a fixed JSON body, and use cases over dynamic proxies. Each test starts an action and polls its
 * LiveData result while draining the Robolectric main looper, then checks the outcome.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.viewmodel

import accuse.AccuseRepository
import api.valrazo.ValrazoApi
import app.accuse.AccuseFlowUseCase
import app.remote.UserRepository
import app.support.flows.SupportFlowD
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kr.co.dralero.valrazo.data.lorlezo.model.Editor
import kr.co.dralero.valrazo.data.lorlezo.repo.EditorRepositoryImpl
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import repository.SupportRepository
import result.AccuseResult
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class LorleZoCommentViewModelTest {

    /**
     * Builds an interface instance with java.lang.reflect.Proxy that passes each method's name to
     * answer. The default answer throws, so any call the test did not expect makes it fail.
     */
    private inline fun <reified T> stub(noinline answer: (String) -> Any? = { throw UnsupportedOperationException(it) }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    /** A ValrazoApi whose every request is answered with [body]. */
    private fun api(body: String): ValrazoApi {
        // The interceptor never calls chain.proceed, so no request leaves the process, and every
        // request gets a 200 with the given body.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body.toResponseBody("application/json".toMediaType()))
                .build()
        }.build()
        // Retrofit requires a base URL that ends in a slash. The interceptor answers before this
        // host would be reached.
        return Retrofit.Builder().baseUrl("http://127.0.0.1:8080/gateway/").client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(ValrazoApi::class.java)
    }

    /**
     * Only the accuse repository answers calls, and every one returns a flow of the given
     * AccuseResult.
     */
    private fun viewModel(body: String = "{}", accuse: AccuseResult = AccuseResult.Success) = LorleZoCommentViewModel(
        EditorRepositoryImpl(api(body)),
        ObserveUserPreferenceUseCase(stub<UserRepository>()),
        SupportFlowD(stub<SupportRepository>()),
        AccuseFlowUseCase(stub<AccuseRepository> { flowOf(accuse) })
    )

    /**
     * Polls for up to 15 seconds, idling the main looper every 10 ms so that results posted from
     * other threads are delivered. On timeout it returns silently and leaves the next assertion to
     * fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun alreadyReportedCommentIsNotAccused() {
        // A Conflict from the repository must end as a successful result that holds false.
        val result = viewModel(accuse = AccuseResult.Conflict).accuseComment(1, 2, "spam")
        waitFor { result.value != null }
        assertEquals(false, result.value!!.getOrNull())
    }

    @Test
    fun unsuccessfulSubscriptionKeepsTheEditorsFlag() {
        val viewModel = viewModel("{\"success\":false,\"message\":null}")
        val editor = Editor(true, "image", "name", 3, null, null, false)
        viewModel.editor = editor

        val result = viewModel.updateSubscription()
        waitFor { result.value != null }

        assertEquals(false, result.value!!.getOrNull()!!.success)
        // The editor started subscribed, and a response with success false must leave that flag
        // unchanged.
        assertTrue(editor.isSubscribed)
    }
}
