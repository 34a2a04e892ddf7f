// Stand-in for Chucker (com.github.chuckerteam.chucker:library-no-op), not in pom.xml yet: like the no-op artifact, it records nothing and passes every call on.
package com.chuckerteam.chucker.api

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class ChuckerCollector(context: Context)

class ChuckerInterceptor private constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())

    class Builder(private val context: Context) {
        fun collector(collector: ChuckerCollector): Builder = this
        fun maxContentLength(length: Long): Builder = this
        fun redactHeaders(headerNames: Iterable<String>): Builder = this
        fun alwaysReadResponseBody(enable: Boolean): Builder = this
        fun build(): ChuckerInterceptor = ChuckerInterceptor()
    }
}
