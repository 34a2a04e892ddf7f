package scheduling

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// The Single forms (observeOnMainThread, subscribeOnIoThread, applyIoSchedulers) are in
// app.scheduling.

/** Delivers items on the main thread. */
fun <T> Flowable<T>.applyMainThread(): Flowable<T> {
    return observeOn(AndroidSchedulers.mainThread())
}

/** Subscribes on the IO scheduler and delivers items on the main thread. */
fun <T> Flowable<T>.applySchedulers(): Flowable<T> {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/** Subscribes on the IO scheduler and delivers items on the main thread. */
fun <T> Observable<T>.schedulers(): Observable<T> {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
