package kr.co.dralero.valrazo.presentation.retrofit

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/*
 * subscribeOrError, same rule as RxSubscribe.kt: the value goes to onSuccess, a failure to
 * onError, and the Disposable goes back to the caller (addTo(disposables)).
 */

fun <T : Any> Single<T>.subscribeOrError(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit,
): Disposable = subscribe({ onSuccess(it) }, { onError(it) })
