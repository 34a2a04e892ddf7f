package kr.co.dralero.valrazo.presentation.retrofit

/** Same rule as [handleError], for a failed Retrofit call caught in a view model. */
fun Throwable.handleRetrofitError(onError: () -> Unit) = handleError(this, onError)
