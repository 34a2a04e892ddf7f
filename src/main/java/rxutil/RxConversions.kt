package rxutil

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/** The first item as a Single; an empty source fails with NoSuchElementException. */
fun <T : Any> Observable<T>.toSingle(): Single<T> = firstOrError()

/** Completes when the source completes, ignoring its items. */
fun <T : Any> Observable<T>.toCompletable(): Completable = ignoreElements()
