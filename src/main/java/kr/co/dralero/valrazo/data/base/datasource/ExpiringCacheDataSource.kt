/*
 * Caches values per key with a creation timestamp and serves each one until it is older than a
 * given age. An expired entry is deleted and treated as a miss. A fresh entry is returned while a
 * background reload rewrites it. Any failure on the read path, including expiry, falls back to
 * loading through readCacheValue and storing the result with writeCachedEntry.
 */
package kr.co.dralero.valrazo.data.base.datasource

import io.reactivex.Completable
import io.reactivex.Single

abstract class ExpiringCacheDataSource<K : Any, V : Any> : CategoryDataSource<K, V> {

    fun get(key: K, expiredTime: Long): Single<V> {

        // With the one-hour default, an entry created at t=0 is still served at 3,600,000 ms and
        // counts as expired from 3,600,001 ms.
        return readCacheEntry(key).flatMap { cached ->
            if (cached.createAt + expiredTime < System.currentTimeMillis()) {
                // the converter ignores the removal Completable and only returns the error
                removeEntry(key).to { Single.error<V>(Exception("cache expired")) }
            } else {
                // serves the cached value and refreshes the stored entry in the background
                Single.just<V>(cached.value)
                    .doOnSubscribe {
                        // The refresh's success and error are both ignored, so a failed reload
                        // keeps the old entry and never affects the returned value.
                        storeAndGet(key).subscribe({ }, { })
                    }
            }
        }.onErrorResumeNext {
            // Catches any error from readCacheEntry as well as the expiry error, so both cases end
            // in a fresh load.
            fetchAndCache(key)
        }

    }

    final override fun get(key: K): Single<V> {
        // The default age is one hour: 60 × 60 × 1000 = 3,600,000 ms.
        return get(key, 60L * 60L * 1000L)
    }

    abstract fun readCacheEntry(key: K): Single<Cached<V>>

    abstract fun readCacheValue(key: K): Single<V>

    abstract fun writeEntry(key: K, cached: Cached<V>): Completable

    abstract fun writeCachedEntry(key: K, cached: Cached<V>): Single<Cached<V>>

    abstract fun deleteEntry(key: K): Completable

    private fun fetchAndCache(key: K): Single<V> {
        return readCacheValue(key).flatMap { rawValue ->
            val cached = Cached(rawValue)
            // Callers receive the value of the entry returned by writeCachedEntry, not the raw
            // value that was loaded.
            writeCachedEntry(key, cached).map { it.value }
        }
    }

    fun removeEntry(key: K): Completable {
        return deleteEntry(key)
    }

    private fun storeAndGet(key: K): Single<V> {
        return readCacheValue(key).flatMap { rawValue ->
            writeEntry(key, Cached(rawValue))
                .toSingle { rawValue }
        }
    }

    /**
     * createAt defaults to the moment the Cached object is built, which is right after the value
     * is loaded.
     */
    data class Cached<V>(
        val value: V,
        val createAt: Long = System.currentTimeMillis()
    )

    companion object

}
