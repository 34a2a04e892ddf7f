/*
 * Intercepts each OkHttp call and passes the request on unchanged. When proceeding fails with
 * UnknownHostException, it shows the localized network error message through the injected listener
 * and then rethrows.
 */
package kr.co.dralero.valrazo.presentation.util.retrofit

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import okhttp3.Interceptor
import kr.co.dralero.valrazo.R
import java.net.UnknownHostException

class NetworkErrorInterceptor @Inject constructor(
    private val networkErrorListener: ErrorDialogListener,
    @ApplicationContext private val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        try {
            return chain.proceed(chain.request())
        } catch (e: Exception) {
            if (e is UnknownHostException) {
                val networkError = context.resources.getString(R.string.network_error_message)
                networkErrorListener.showError(networkError)
            }
            // Every exception, reported or not, is rethrown, so the call still fails for its
            // caller.
            throw e
        }

    }
}
