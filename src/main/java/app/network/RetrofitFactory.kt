/*
 * Builds Retrofit instances with the RxJava2 call adapter and Gson conversion, and shares one
 * lazily created logging interceptor. The interceptor writes request and response headers through
 * Logger.debug.
 */
package app.network

import app.common.JsonMapper
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {

    fun getInterceptor(): HttpLoggingInterceptor {
        return interceptor.value
    }

    /**
     * Created on the first getInterceptor call and reused after that; Kotlin's default lazy
     * initialisation is synchronized.
     */
    private val interceptor = lazy {
        HttpLoggingInterceptor(
            object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    Logger.debug(message)
                }
            },
        ).apply { level = HttpLoggingInterceptor.Level.HEADERS }
    }

    private val converter = lazy {
        GsonConverterFactory.create(
            JsonMapper.gson(),
        )
    }

    fun createRetrofit(
        url: String,
        clientBuilder: OkHttpClient.Builder,
        converterFactory: Converter.Factory? = null,
    ): Retrofit {
        // Each call builds a new OkHttpClient from the given builder, so the builder may be
        // changed between calls. Retrofit rejects a base URL whose path does not end in '/'.
        return Retrofit.Builder()
            .baseUrl(url)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .also {
                // The optional factory is registered only when non-null, before Gson, which
                // accepts every type and would otherwise never let it be consulted.
                if (converterFactory != null) {
                    it.addConverterFactory(converterFactory)
                }
            }
            .addConverterFactory(GsonConverterFactory.create(JsonMapper.gson()))
            .client(clientBuilder.build())
            .build()
    }
}
