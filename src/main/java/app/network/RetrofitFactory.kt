package app.network

import app.common.JsonMapper
import app.common.Logger
import okhttp3.z_2
import retrofit2.f0_2

object RetrofitFactory {

    fun getInterceptor(): ul.a_2 {
        return interceptor.value
    }

    /**
     * Created once on first use and shared, so every caller logs through the same interceptor at
     * headers level.
     */
    private val interceptor = lazy {
        ul.a_2(
            object : ul.a_2.b_2 {
                override fun a(message: String) {
                    Logger.debug(message)
                }
            },
        ).apply { e(ul.a_2.a_3.HEADERS) }
    }

    private val converter = lazy {
        zl.a_2.g(
            JsonMapper.gson(),
        )
    }

    fun createRetrofit(
        url: String,
        clientBuilder: z_2.a_2,
        converterFactory: retrofit2.e_2.a_2? = null,
    ): f0_2 {
        return f0_2.b_2()
            .c(url)
            .b(ActivityDialogBuilder())
            .b(zl.a_2.g(JsonMapper.gson()))
            .g(clientBuilder.b())
            .also {
                // The optional factory is registered only when non-null, after the fixed ones.
                if (converterFactory != null) {
                    it.a(converterFactory)
                }
            }
            .e()
    }
}
