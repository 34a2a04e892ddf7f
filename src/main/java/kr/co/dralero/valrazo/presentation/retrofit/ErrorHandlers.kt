package kr.co.dralero.valrazo.presentation.retrofit

import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/*
 * Error hand-off for the coroutine view models. A failed request calls back onError so the screen
 * can offer its error dialog (retry). Two failures are not passed on: an UnknownHostException, for
 * which NetworkErrorInterceptor has already shown the network message, and a cancellation, which
 * only means the screen went away.
 */

fun handleError(throwable: Throwable, onError: () -> Unit) {
    if (throwable is UnknownHostException || throwable is CancellationException) return
    onError()
}

/** Same rule as [handleError]: onError is the screen's retry path. */
fun retryOnError(throwable: Throwable, onError: () -> Unit) = handleError(throwable, onError)

/** Same rule as [handleError], called on the failure itself. */
fun Throwable.handleApiError(onError: () -> Unit) = handleError(this, onError)

/** Same rule as [handleError]: onError shows the screen's network error. */
fun handleNetworkError(throwable: Throwable, onError: () -> Unit) = handleError(throwable, onError)
