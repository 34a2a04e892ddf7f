package kr.co.dralero.valrazo.data.base.datasource

import io.reactivex.Completable
import io.reactivex.Single

abstract class ExpiringCacheDataSource : CategoryDataSource {

    fun get(key: Any, expiredTime: Long): Single<Any> {

        // An entry older than expiredTime counts as a miss. The error below, like any read error,
        // leads to fetchAndCache.
        return readCacheEntry(key).flatMap { cached ->
            if (cached.createAt + expiredTime < System.currentTimeMillis()) {
                // the converter ignores the removal Completable and only returns the error
                removeEntry(key).to { Single.error<Any>(Exception("cache expired")) }
            } else {
                // serves the cached value and refreshes the stored entry in the background
                Single.just<Any>(cached.value)
                    .doOnSubscribe {
                        // Runs once per subscriber. Its disposable and errors are dropped.
                        storeAndGet(key).subscribe()
                    }
            }
        }.onErrorResumeNext {
            fetchAndCache(key)
        }

    }

    final override fun get(key: Any): Single<Any> {
        // Default lifetime is 60 * 60 * 1000 ms, one hour.
        return get(key, 60L * 60L * 1000L)
    }

    abstract fun readCacheEntry(key: Any): Single<Cached>

    abstract fun readCacheValue(key: Any): Single<Any>

    abstract fun writeEntry(key: Any, cached: Cached): Completable

    abstract fun writeCachedEntry(key: Any, cached: Cached): Single<Cached>

    abstract fun deleteEntry(key: Any): Completable

    private fun fetchAndCache(key: Any): Single<Any> {
        return readCacheValue(key).flatMap { rawValue ->
            val cached = Cached(rawValue)
            // Returns the value echoed back by writeCachedEntry.
            writeCachedEntry(key, cached).map { it.value }
        }
    }

    fun removeEntry(key: Any): Completable {
        return deleteEntry(key)
    }

    private fun storeAndGet(key: Any): Single<Any> {
        return readCacheValue(key).flatMap { rawValue ->
            writeEntry(key, Cached(rawValue))
                .toSingle { rawValue }
        }
    }

    /**
     * createAt defaults to the time the fresh value was wrapped.
     */
    data class Cached(
        val value: Any,
        val createAt: Long = System.currentTimeMillis()
    )

    companion object

}
