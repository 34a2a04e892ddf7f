package kr.co.dralero.valrazo.data.base.datasource

import io.reactivex.Single

/**
 * A keyed source of values, answered from a cache or the network (see [ExpiringCacheDataSource]).
 */
interface CategoryDataSource<K, V> {
    fun get(key: K): Single<V>
}
