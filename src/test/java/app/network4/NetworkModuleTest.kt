/*
 * Builds the gateway Retrofit instance through NetworkModule's factory methods and sends one
 * request to a local MockWebServer. Real header, auth-error and network-error interceptors are
 * wired in, so the single call checks several things at once. It checks the base URL, that the
 * request path stays under the domain's path, and the app headers added for a user-less editor. It
 * also checks that the error message in a 401 body reaches the listener's retry callback. The
 * server is shut down in finally, so a failing assertion does not leave it running.
 */
package app.network4

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.dao.UserEditor
import app.user2.UserProfile
import io.reactivex.Single
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import kr.co.dralero.valrazo.presentation.util.retrofit.AuthErrorInterceptor
import kr.co.dralero.valrazo.presentation.util.retrofit.AuthHeaderInterceptor
import kr.co.dralero.valrazo.presentation.util.retrofit.ErrorDialogListener
import kr.co.dralero.valrazo.presentation.util.retrofit.NetworkErrorInterceptor
import kr.co.dralero.valrazo.presentation.util.retrofit.NetworkErrorListener
import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.http.GET

@RunWith(RobolectricTestRunner::class)
class NetworkModuleTest {

    interface HomeApi {
        @GET("home")
        fun home(): Call<ResponseBody>
    }

    /**
     * UserEditor stub with no user: user never emits and userState is null, which the header
     * interceptor is expected to send as the "anonymous" user id.
     */
    private class NoUser : UserEditor {
        override val user: Single<UserProfile?> get() = Single.never()
        override val userLiveData: LiveData<UserProfile?> = MutableLiveData(null)
        override val userState: UserProfile? = null
        override val displayName: String = ""
        override val userList: List<UserProfile> = emptyList()
        override fun updateUser(userProfile: UserProfile) {}
        override fun clearUser() {}
    }

    @Test fun gatewayRetrofitSendsAppHeadersUnderTheDomainAndReportsUnauthorized() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Collects every message passed to showErrorWithRetry, so the assertion below also proves
        // the callback ran exactly once.
        val retries = mutableListOf<String>()
        val header = AuthHeaderInterceptor(NoUser(), "device-1").apply { applicationUtil = ApplicationUtil(context) }
        val authError = AuthErrorInterceptor(object : NetworkErrorListener {
            override fun showError(message: String) {}
            override fun showErrorWithRetry(message: String) { retries.add(message) }
        }, context)
        val networkError = NetworkErrorInterceptor(object : ErrorDialogListener {
            override fun showError(message: String) {}
        }, context)
        val server = MockWebServer()
        // The nested errors.message value "expired" is the text the auth-error interceptor should
        // hand to the retry callback.
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"errors":{"message":"expired"}}"""))
        server.start()
        try {
            // The domain is given without a trailing slash; NetworkModule appends it.
            val domain = server.url("/gateway").toString().trimEnd('/')
            val retrofit = NetworkModule.createRetrofit(
                domain,
                NetworkModule.provideOkHttpClient(),
                NetworkModule.provideGsonFactory(),
                NetworkModule.provideEnumFactory(),
                header,
                NetworkModule.provideLoggingInterceptor(),
                context,
                NetworkModule.provideChuckInterceptor(context),
                authError,
                networkError,
            )
            assertEquals("$domain/", retrofit.baseUrl().toString())

            val response = retrofit.create(HomeApi::class.java).home().execute()
            assertEquals(401, response.code())
            // The call still returned a response with code 401 instead of throwing, and the
            // listener received only the nested message, not the whole body.
            assertEquals(listOf("expired"), retries)
            val request = server.takeRequest()
            assertEquals("/gateway/home", request.path)
            assertEquals("anonymous", request.getHeader("valrazo-user-id"))
            assertEquals("device-1", request.getHeader("valrazo-device-id"))
        } finally {
            server.shutdown()
        }
    }
}
