// Stand-in for androidx.paging:paging-rxjava2 (not served here): the Flowable/Observable bridges of Pager and cachedIn.
package androidx.paging.rxjava2

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn as flowCachedIn
import io.reactivex.Flowable
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asFlowable
import kotlinx.coroutines.rx2.asObservable

/** The pager's PagingData stream as a Flowable (latest value kept when the consumer is slow). */
val <Key : Any, Value : Any> Pager<Key, Value>.flowable: Flowable<PagingData<Value>>
    get() = flow.conflate().asFlowable()

/** Caches the loaded pages in [scope], so later subscribers share them instead of reloading. */
fun <T : Any> Flowable<PagingData<T>>.cachedIn(scope: CoroutineScope): Flowable<PagingData<T>> =
    asFlow().flowCachedIn(scope).asFlowable()

/** The pager's PagingData stream as an Observable. */
val <Key : Any, Value : Any> Pager<Key, Value>.observable: Observable<PagingData<Value>>
    get() = flow.conflate().asObservable()

/** Caches the loaded pages in [scope], so later subscribers share them instead of reloading. */
fun <T : Any> Observable<PagingData<T>>.cachedIn(scope: CoroutineScope): Observable<PagingData<T>> =
    asFlow().flowCachedIn(scope).asObservable()
