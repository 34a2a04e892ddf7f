/*
 * Apart from the subscribeResult extensions, every helper here calls one of them or
 * Completable.subscribe. The groups therefore differ only in name, in argument order and in
 * whether onError may be left out.
 */
package kr.co.dralero.valrazo.presentation.retrofit

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/*
 * Subscribe helpers for the Retrofit/Rx calls of the view models: each hands the value to
 * onSuccess (onNext for streams) and any failure to onError, and returns the Disposable for the
 * caller to keep (addTo(disposables)). Without an onError, a failure is dropped instead of
 * reaching RxJava's global error handler.
 */

private val ignoreError: (Throwable) -> Unit = {}

// --- subscribeResult

fun <T : Any> Single<T>.subscribeResult(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = ignoreError,
): Disposable = subscribe({ onSuccess(it) }, { onError(it) })

/**
 * Each item goes to onNext as it arrives; completion calls nothing.
 */
fun <T : Any> Observable<T>.subscribeResult(
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = ignoreError,
): Disposable = subscribe({ onNext(it) }, { onError(it) })

/**
 * Same as the Observable form: items go to onNext, and completion is not reported.
 */
fun <T : Any> Flowable<T>.subscribeResult(
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = ignoreError,
): Disposable = subscribe({ onNext(it) }, { onError(it) })

/**
 * Without the JvmName this would compile to the same JVM signature as the extension
 * Single<T>.subscribeResult, since an extension's receiver becomes its first parameter.
 */
@JvmName("subscribeResultOfSingle")
fun <T : Any> subscribeResult(
    single: Single<T>,
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = ignoreError,
): Disposable = single.subscribeResult(onSuccess, onError)

/**
 * Named apart for the same reason, to avoid a clash with the Observable extension.
 */
@JvmName("subscribeResultOfObservable")
fun <T : Any> subscribeResult(
    observable: Observable<T>,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = ignoreError,
): Disposable = observable.subscribeResult(onNext, onError)

// --- subscribe

fun <T : Any> Single<T>.subscribe(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit,
): Disposable = subscribeResult(onSuccess, onError)

/**
 * Unlike the extension Single<T>.subscribe, this form lets onError be left out, and a failure is
 * then dropped.
 */
@JvmName("subscribeOfSingle")
fun <T : Any> subscribe(
    single: Single<T>,
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = ignoreError,
): Disposable = single.subscribeResult(onSuccess, onError)

@JvmName("subscribeOfObservable")
fun <T : Any> subscribe(
    observable: Observable<T>,
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = ignoreError,
): Disposable = observable.subscribeResult(onSuccess, onError)

/**
 * onComplete runs once on completion; a Completable has no value to hand on.
 */
@JvmName("subscribeOfCompletable")
fun subscribe(
    completable: Completable,
    onComplete: () -> Unit,
    onError: (Throwable) -> Unit = ignoreError,
): Disposable = completable.subscribe({ onComplete() }, { onError(it) })

// --- subscribeSingle

fun <T : Any> Single<T>.subscribeSingle(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = ignoreError,
): Disposable = subscribeResult(onSuccess, onError)

/**
 * Passes on every item of the Observable, not only the first.
 */
fun <T : Any> Observable<T>.subscribeSingle(
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = ignoreError,
): Disposable = subscribeResult(onNext, onError)

/**
 * The JvmName keeps it apart from the extension Single<T>.subscribeSingle on the JVM.
 */
@JvmName("subscribeSingleOfSingle")
fun <T : Any> subscribeSingle(
    single: Single<T>,
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = ignoreError,
): Disposable = single.subscribeResult(onSuccess, onError)

// --- subscribeWithCallbacks

fun <T : Any> Single<T>.subscribeWithCallbacks(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = ignoreError,
): Disposable = subscribeResult(onSuccess, onError)

/**
 * onSuccess runs once for every item and never on completion.
 */
fun <T : Any> Observable<T>.subscribeWithCallbacks(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = ignoreError,
): Disposable = subscribeResult(onSuccess, onError)

fun <T : Any> Flowable<T>.subscribeWithCallbacks(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = ignoreError,
): Disposable = subscribeResult(onSuccess, onError)
