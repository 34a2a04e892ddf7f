package kr.co.dralero.valrazo.presentation.retrofit

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/*
 * More subscribe helpers of the view models, same rule as RxSubscribe.kt: the value goes to
 * onSuccess, a failure to onError (or onFallback), and the Disposable goes back to the caller.
 * Without an onError a failure is dropped, so it never reaches RxJava's global error handler.
 */

private val dropError: (Throwable) -> Unit = {}

// --- subscribeSafely

fun <T> Single<T>.subscribeSafely(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = dropError,
): Disposable = subscribe({ onSuccess(it) }, { onError(it) })

fun <T : Any> Observable<T>.subscribeSafely(
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = dropError,
): Disposable = subscribe({ onNext(it) }, { onError(it) })

fun <T : Any> Flowable<T>.subscribeSafely(
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = dropError,
): Disposable = subscribe({ onNext(it) }, { onError(it) })

fun <T : Any> Maybe<T>.subscribeSafely(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = dropError,
): Disposable = subscribe({ onSuccess(it) }, { onError(it) })

fun Completable.subscribeSafely(
    onComplete: () -> Unit,
    onError: (Throwable) -> Unit = dropError,
): Disposable = subscribe({ onComplete() }, { onError(it) })

// --- subscribeSingleSafely

fun <T : Any> Single<T>.subscribeSingleSafely(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = dropError,
): Disposable = subscribeSafely(onSuccess, onError)

// --- subscribeHandled

fun <T : Any> Single<T>.subscribeHandled(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = dropError,
): Disposable = subscribeSafely(onSuccess, onError)

fun <T : Any> Observable<T>.subscribeHandled(
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = dropError,
): Disposable = subscribeSafely(onNext, onError)

// --- subscribeOrIgnore: an empty Maybe calls neither callback

fun <T : Any> Maybe<T>.subscribeOrIgnore(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = dropError,
): Disposable = subscribe({ onSuccess(it) }, { onError(it) })

fun <T : Any> Observable<T>.subscribeOrIgnore(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = dropError,
): Disposable = subscribe({ onSuccess(it) }, { onError(it) })

fun <T : Any> Single<T>.subscribeOrIgnore(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = dropError,
): Disposable = subscribeSafely(onSuccess, onError)

// --- subscribeOrFallback: any failure runs onFallback instead of onSuccess

fun <T : Any> Single<T>.subscribeOrFallback(
    onSuccess: (T) -> Unit,
    onFallback: (Throwable) -> Unit,
): Disposable = subscribe({ onSuccess(it) }, { onFallback(it) })

fun <T : Any> Observable<T>.subscribeOrFallback(
    onSuccess: (T) -> Unit,
    onFallback: (Throwable) -> Unit,
): Disposable = subscribe({ onSuccess(it) }, { onFallback(it) })

// --- subscribeBy: the stream first, then its success and error handlers

fun <T : Any> subscribeBy(
    single: Single<T>,
    doOnSuccess: (T) -> Unit,
    doOnError: (Throwable) -> Unit = dropError,
): Disposable = single.subscribe({ doOnSuccess(it) }, { doOnError(it) })
