/*
 * Provides extension helpers that pin RxJava streams to threads. subscribeOn runs upstream work on
 * the io scheduler, and observeOn delivers emissions on the Android main thread.
 */
package app.scheduling

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Both operators take effect: subscribeOn decides where the source runs, and the later observeOn
 * moves results to the main thread.
 */
fun <T> Single<T>.applyIoSchedulers(): Single<T> {
    return subscribeOnIoThread().observeOnMainThread()
}

fun <T> Single<T>.observeOnMainThread(): Single<T> {
    return observeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<T>.subscribeOnIoThread(): Single<T> {
    return subscribeOn(Schedulers.io())
}

fun <T> Observable<T>.subscribeOnIoThread(): Observable<T> {
    return subscribeOn(Schedulers.io())
}

/**
 * Works like the Single pairing, written inline; only completion or an error reaches the main
 * thread.
 */
fun Completable.applyIoSchedulers(): Completable {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun <T> Observable<T>.observeOnMainThread(): Observable<T> {
    return observeOn(AndroidSchedulers.mainThread())
}
