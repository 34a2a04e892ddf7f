// Stand-in for androidx.paging:paging-rxjava2 (not served here): RxPagingSource on paging-common 3.3.6.
package androidx.paging.rxjava2

import androidx.paging.PagingSource
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

/**
 * A [PagingSource] whose pages are loaded by an RxJava2 [Single]; [load] awaits it.
 */
abstract class RxPagingSource<Key : Any, Value : Any> : PagingSource<Key, Value>() {
    abstract fun loadSingle(params: LoadParams<Key>): Single<LoadResult<Key, Value>>

    final override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> =
        loadSingle(params).await()
}
