/*
 * Checks ExpiringCacheDataSource.get with a one-entry in-memory fake. A fresh entry is returned
 * while a remote value is fetched and written, and an expired entry or a miss is replaced by the
 * remote value.
 */
package kr.co.dralero.valrazo.data.base.datasource

import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test

class ExpiringCacheDataSourceTest {

    /** A source whose cache is one in-memory entry and whose remote answers "remote-<n>". */
    private class FakeSource(var entry: ExpiringCacheDataSource.Cached<String>?) :
        ExpiringCacheDataSource<String, String>() {
        var remoteCalls = 0
        val written = mutableListOf<String>()

        /**
         * No entry means a read that fails with NoSuchElementException, which get must treat as a
         * miss.
         */
        override fun readCacheEntry(key: String): Single<Cached<String>> =
            entry?.let { Single.just(it) } ?: Single.error(NoSuchElementException())

        /**
         * Each call bumps the counter, so the first remote answer is remote-1.
         */
        override fun readCacheValue(key: String): Single<String> =
            Single.fromCallable { remoteCalls++; "remote-$remoteCalls" }

        override fun writeEntry(key: String, cached: Cached<String>): Completable =
            Completable.fromAction { written += cached.value }

        /**
         * Both write paths record the value, so written lists every stored value whichever path
         * get takes.
         */
        override fun writeCachedEntry(key: String, cached: Cached<String>): Single<Cached<String>> =
            Single.fromCallable { written += cached.value; cached }

        override fun deleteEntry(key: String): Completable = Completable.complete()
    }

    @Test
    fun `a fresh entry is served and refreshed in the background`() {
        // Stamped now, the entry counts as fresh under the default age. The write of remote-1 has
        // already happened by the time blockingGet returns.
        val source = FakeSource(ExpiringCacheDataSource.Cached("cached", System.currentTimeMillis()))

        assertEquals("cached", source.get("k").blockingGet())
        assertEquals(1, source.remoteCalls)
        assertEquals(listOf("remote-1"), source.written)
    }

    @Test
    fun `an expired entry is replaced by the remote value`() {
        // Stamped at 0 ms, the entry is far older than the 1000 ms limit passed to get.
        val source = FakeSource(ExpiringCacheDataSource.Cached("old", 0L))

        assertEquals("remote-1", source.get("k", 1000L).blockingGet())
        assertEquals(listOf("remote-1"), source.written)
    }

    @Test
    fun `a cache miss falls back to the remote value`() {
        val source = FakeSource(null)

        assertEquals("remote-1", source.get("k").blockingGet())
        assertEquals(listOf("remote-1"), source.written)
    }
}
