/*
 * Builds the app's HTTP stack for Hilt: one base OkHttpClient, shared converter factories and
 * interceptors, and three @Named Retrofit instances. Each Retrofit pairs a matching @Named base
 * URL string with a client that buildRetrofit derives from the base client. The service providers
 * create API interfaces from the gatewayDomain or commerceDomain instance. Every binding is a
 * singleton, so each Retrofit and interface proxy is built once per process. RequestLogger
 * receives the LoggingInterceptor output.
 */
package app.network4

import android.content.Context
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import api.valrazo.EventAdApi
import api.AccountApi
import api.ApiService
import api.award.AwardApi
import api.remote.Webservice
import api.MainApi
import api.ProductApi
import api.WebService
import api.valrazo.ShopApi
import api.valrazo.ValrazoApi
import com.google.gson.Gson
import com.google.gson.JsonObject
import kr.co.dralero.valrazo.presentation.util.retrofit.AuthErrorInterceptor
import kr.co.dralero.valrazo.presentation.util.retrofit.AuthHeaderInterceptor
import kr.co.dralero.valrazo.presentation.util.retrofit.LoggingInterceptor
import kr.co.dralero.valrazo.presentation.util.retrofit.NetworkErrorInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import converter.EnumConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import timber.log.Timber
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideOkHttpClient(): okhttp3.OkHttpClient {
        // Plain default client. buildRetrofit derives tuned copies with newBuilder, and OkHttp
        // copies made that way share this client's connection pool and dispatcher.
        return okhttp3.OkHttpClient()
    }

    @Provides
    @Singleton
    fun provideFirstService(@Named("gatewayDomain") retrofit: Retrofit): EventAdApi {
        return retrofit.create(EventAdApi::class.java)
    }

    /**
     * ShopApi is the only service here created from the commerceDomain Retrofit; every other
     * service uses gatewayDomain.
     */
    @Provides
    @Singleton
    fun provideSecondService(@Named("commerceDomain") retrofit: Retrofit): ShopApi {
        return retrofit.create(ShopApi::class.java)
    }

    @Provides
    @Singleton
    fun provideThirdService(@Named("gatewayDomain") retrofit: Retrofit): MainApi {
        return retrofit.create(MainApi::class.java)
    }

    @Provides
    @Singleton
    fun provideValrazoApi(@Named("gatewayDomain") retrofit: Retrofit): ValrazoApi {
        return retrofit.create(ValrazoApi::class.java)
    }

    @Provides
    @Singleton
    fun provideApiService(@Named("gatewayDomain") retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideWebService(@Named("gatewayDomain") retrofit: Retrofit): WebService {
        return retrofit.create(WebService::class.java)
    }

    @Provides
    @Singleton
    fun provideAwardApi(@Named("gatewayDomain") retrofit: Retrofit): AwardApi {
        return retrofit.create(AwardApi::class.java)
    }

    @Provides
    @Singleton
    fun provideRemoteWebservice(@Named("gatewayDomain") retrofit: Retrofit): Webservice {
        return retrofit.create(Webservice::class.java)
    }

    @Provides
    @Singleton
    fun provideAccountApi(@Named("gatewayDomain") retrofit: Retrofit): AccountApi {
        return retrofit.create(AccountApi::class.java)
    }

    @Provides
    @Singleton
    fun provideProductApi(@Named("gatewayDomain") retrofit: Retrofit): ProductApi {
        return retrofit.create(ProductApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGsonFactory(): GsonConverterFactory {
        return GsonConverterFactory.create()
    }

    @Provides
    @Singleton
    fun provideEnumFactory(): EnumConverterFactory {
        return EnumConverterFactory()
    }

    @Provides
    @Singleton
    fun provideLoggingInterceptor() = LoggingInterceptor(RequestLogger()).apply {
        setLevel(LoggingInterceptor.LogLevel.BODY)
    }

    @Provides
    @Singleton
    fun provideChuckInterceptor(@ApplicationContext context: Context): ChuckerInterceptor {
        // Chucker records each call: bodies are cut at 250000 bytes, and the empty redaction list
        // means no header value is masked. With alwaysReadResponseBody(false), a response body is
        // only captured if the app reads it.
        return ChuckerInterceptor.Builder(context)
            .collector(ChuckerCollector(context))
            .maxContentLength(250000L)
            .redactHeaders(emptyList())
            .alwaysReadResponseBody(false)
            .build()
    }

    @Provides
    @Singleton
    @Named("gatewayDomain")
    fun createRetrofit(
        @Named("gatewayDomain") domainUrl: String,
        client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        enumFactory: EnumConverterFactory,
        headerInterceptor: AuthHeaderInterceptor,
        loggingInterceptor: LoggingInterceptor,
        @ApplicationContext context: Context,
        chuckInterceptor: ChuckerInterceptor,
        authInterceptor: AuthErrorInterceptor,
        networkInterceptor: NetworkErrorInterceptor,
    ): Retrofit {
        // Retrofit rejects a base URL whose path does not end in '/', so one is appended. For
        // example, a domain ending in /v1 becomes .../v1/, and relative endpoint paths resolve
        // under it.
        val url = "$domainUrl/"
        // Arguments are positional, and buildRetrofit lists networkErrorInterceptor before
        // authErrorInterceptor, the reverse of this method's parameter order, so the last two are
        // passed in that order here.
        return buildRetrofit(
            url,
            client,
            gsonFactory,
            enumFactory,
            headerInterceptor,
            loggingInterceptor,
            context,
            chuckInterceptor,
            networkInterceptor,
            authInterceptor
        )
    }

    /**
     * Built exactly like createRetrofit; only the qualifier, and therefore the base URL, differ.
     */
    @Provides
    @Singleton
    @Named("commerceDomain")
    fun createRetrofitWithOptions(
        @Named("commerceDomain") domainUrl: String,
        client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        enumFactory: EnumConverterFactory,
        headerInterceptor: AuthHeaderInterceptor,
        loggingInterceptor: LoggingInterceptor,
        @ApplicationContext context: Context,
        chuckInterceptor: ChuckerInterceptor,
        authInterceptor: AuthErrorInterceptor,
        networkInterceptor: NetworkErrorInterceptor,
    ): Retrofit {
        val url = "$domainUrl/"
        return buildRetrofit(
            url,
            client,
            gsonFactory,
            enumFactory,
            headerInterceptor,
            loggingInterceptor,
            context,
            chuckInterceptor,
            networkInterceptor,
            authInterceptor
        )
    }

    /**
     * Same construction again, keyed to the commerceWebViewDomain URL.
     */
    @Provides
    @Singleton
    @Named("commerceWebViewDomain")
    fun createRetrofitWithUrl(
        @Named("commerceWebViewDomain") domainUrl: String,
        client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        enumFactory: EnumConverterFactory,
        headerInterceptor: AuthHeaderInterceptor,
        loggingInterceptor: LoggingInterceptor,
        @ApplicationContext context: Context,
        chuckInterceptor: ChuckerInterceptor,
        authInterceptor: AuthErrorInterceptor,
        networkInterceptor: NetworkErrorInterceptor,
    ): Retrofit {
        val url = "$domainUrl/"
        return buildRetrofit(
            url,
            client,
            gsonFactory,
            enumFactory,
            headerInterceptor,
            loggingInterceptor,
            context,
            chuckInterceptor,
            networkInterceptor,
            authInterceptor
        )
    }

    /**
     * Each call builds its own persistor, cookie jar and client. The three Retrofits therefore
     * keep separate in-memory cookie caches, each persistor built the same way from the
     * application context.
     */
    fun buildRetrofit(
        baseUrl: String,
        okHttpClient: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        enumFactory: EnumConverterFactory,
        authHeaderInterceptor: AuthHeaderInterceptor,
        loggingInterceptor: LoggingInterceptor,
        context: Context,
        chuckerInterceptor: ChuckerInterceptor,
        networkErrorInterceptor: NetworkErrorInterceptor,
        authErrorInterceptor: AuthErrorInterceptor,
    ): Retrofit {
        val persistor = SharedPrefsCookiePersistor(context)
        try {
            // The loaded list is discarded. The call only checks that the stored entries can be
            // read as cookies before PersistentCookieJar is built on this persistor.
            persistor.loadAll()
        } catch (e: ClassCastException) {
            // 읽을 수 없는 저장된 쿠키는 초기화
            Timber.tag("NetworkModule").e(e)
            persistor.clear()
        }
        // SetCookieCache holds this jar's cookies in memory, while the persistor writes persistent
        // cookies through to storage.
        val jar = PersistentCookieJar(SetCookieCache(), persistor)

        // Timeouts are 15 s to connect, 15 s per write and 30 s per read. Application interceptors
        // run in the order added on the way out and in reverse on the way back. So logging and
        // Chucker see the request after the auth header is added, and the two error interceptors
        // see the response first.
        val client = okHttpClient.newBuilder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(authHeaderInterceptor)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(chuckerInterceptor)
            .addInterceptor(authErrorInterceptor)
            .addInterceptor(networkErrorInterceptor)
            .cookieJar(jar)
            .build()

        // Converter factories are asked in the order added, so Gson handles request and response
        // bodies. Gson supplies no string converter, so parameter conversions can fall through to
        // enumFactory. RxJava2CallAdapterFactory.create() runs calls synchronously on the
        // subscribing thread.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(gsonFactory)
            .addConverterFactory(enumFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * Expects each message to be a JSON object and logs its request and response members under
     * separate tags. A missing member is logged as the text null. Any message that does not parse
     * as a JSON object is logged unchanged under HttpLogging.
     */
    class RequestLogger : LoggingInterceptor.MessageLogger {
        override fun log(message: String) {
            try {
                val json: JsonObject = Gson().fromJson(message, JsonObject::class.java)
                Timber.tag("HttpLogging-Request").i(json["request"].toString())
                Timber.tag("HttpLogging").i(json["response"].toString())
            } catch (e: java.lang.Exception) {
                Timber.tag("HttpLogging").i(message)
            }
        }
    }
}
