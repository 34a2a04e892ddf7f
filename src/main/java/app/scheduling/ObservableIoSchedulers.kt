package app.scheduling

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The Observable form of Single.applyIoSchedulers: subscribes on the io thread and delivers on the
 * main thread.
 */
fun <T> Observable<T>.applyIoSchedulers(): Observable<T> {
    return subscribeOnIoThread().observeOn(AndroidSchedulers.mainThread())
}
