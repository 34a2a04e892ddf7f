package kr.co.dralero.valrazo.presentation.retrofit

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/*
 * Subscribe helpers of the sign-in and sign-up view models: each hands the value to its first
 * callback and any failure to its second, and returns the Disposable for the caller to keep.
 */

fun <T : Any> Single<T>.subscribeWithHandlers(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit,
): Disposable = subscribe({ onSuccess(it) }, { onError(it) })

fun <T : Any> Single<T>.subscribeWithResult(
    success: (T) -> Unit,
    failure: (Throwable) -> Unit,
): Disposable = subscribe({ success(it) }, { failure(it) })

fun <T : Any> Single<T>.subscribeBy(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit,
): Disposable = subscribe({ onSuccess(it) }, { onError(it) })
