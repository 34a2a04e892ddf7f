// Stand-in for androidx.paging:paging-rxjava2 (not served by the registry): Pager.flowable and
// Flowable<PagingData>.cachedIn only.
package androidx.paging.rxjava2

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.reactivex.Flowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlowable

/** The pager's stream of PagingData as a Flowable. */
val <Key : Any, Value : Any> Pager<Key, Value>.flowable: Flowable<PagingData<Value>>
    get() = flow.asFlowable()

/** Caches the loaded pages in scope, so new subscribers get them without reloading. */
fun <T : Any> Flowable<PagingData<T>>.cachedIn(scope: CoroutineScope): Flowable<PagingData<T>> =
    asFlow().cachedIn(scope).asFlowable()
