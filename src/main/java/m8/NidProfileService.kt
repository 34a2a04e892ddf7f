/*
 * Declares a suspend call to "nid/me" that sends an authorization value, plus a factory a() that
 * builds Retrofit on the fixed base URL with one shared OkHttpClient.
 */
package m8

import am.f_2
import am.i_2
import com.navercorp.nid.profile.data.NidProfileResponse
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit

interface NidProfileService {
    /**
     * Get user's profile from NID
     */
    @f_2("nid/me")
    suspend fun a(@i_2("Authorization") authorization: String): Response<NidProfileResponse>

    companion object a_2 {
        // Built once with the companion and reused by every service that a() creates.
        private val c: OkHttpClient = OkHttpClient().newBuilder()
            .I(10000, TimeUnit.MILLISECONDS)
            .c(10000, TimeUnit.MILLISECONDS)
            .apply {
                a(i8.a_2())
                a(i8.d_2())
            }
            .build()
        private const val b = "https://openapi.naver.com/v1/"

        // Each call builds a new Retrofit and implementation; only the client is shared.
        fun a(): NidProfileService = Retrofit.Builder()
            .baseUrl(b)
            .g(c)
            .b(zl.a_2.f())
            .build()
            .create(NidProfileService::class.java)
    }
}
