/*
 * Checks that AuthHeaderInterceptor adds user, app version, platform and device headers while
 * keeping the caller's own header. A UserEditor fake with no stored user should turn the user
 * header into "anonymous". The version comes from an ApplicationUtil assigned to the interceptor's
 * field before the call. MockWebServer records the request as it arrived, so the headers can be
 * read back.
 */
package kr.co.dralero.valrazo.presentation.util.retrofit

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.dao.UserEditor
import app.user2.UserProfile
import io.reactivex.Single
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthHeaderInterceptorTest {

    /** No user is stored: requests go out as anonymous. */
    private class NoUser : UserEditor {
        /**
         * Never emits or completes, so this stream never supplies a user.
         */
        override val user: Single<UserProfile?> get() = Single.never()
        override val userLiveData: LiveData<UserProfile?> = MutableLiveData(null)
        override val userState: UserProfile? = null
        override val displayName: String = ""
        override val userList: List<UserProfile> = emptyList()
        override fun updateUser(userProfile: UserProfile) {}
        override fun clearUser() {}
    }

    @Test fun anonymousRequestGetsUserAndCommonHeadersAndKeepsItsOwn() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val interceptor = AuthHeaderInterceptor(NoUser(), "device-1")
        // Assigned before the request is made; 532 must come back as the header string "532".
        interceptor.applicationUtil = ApplicationUtil(context).apply { setVersionCode(532) }
        val server = MockWebServer()
        server.enqueue(MockResponse())
        server.start()
        try {
            OkHttpClient.Builder().addInterceptor(interceptor).build()
                .newCall(Request.Builder().url(server.url("/home")).header("X-Test", "1").build())
                .execute().close()
            // Returns the request as the server received it, after the interceptor's changes.
            val request = server.takeRequest()
            assertEquals("anonymous", request.getHeader("valrazo-user-id"))
            assertEquals("532", request.getHeader("valrazo-app-version"))
            assertEquals("android", request.getHeader("valrazo-platform"))
            assertEquals("device-1", request.getHeader("valrazo-device-id"))
            assertEquals("1", request.getHeader("X-Test"))
        } finally {
            // Runs even when an assertion fails, so the server's port is released.
            server.shutdown()
        }
    }
}
