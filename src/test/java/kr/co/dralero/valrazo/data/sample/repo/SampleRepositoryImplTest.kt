/*
 * Tests SampleRepositoryImpl's cache expiry, stored in SharedPreferences. The first test reads
 * preferences only, through a ShopApi proxy that fails on any call. The second builds a repository
 * whose ShopApi calls all return Single.error and passes its paged flow to refreshOnce.
 */
package kr.co.dralero.valrazo.data.sample.repo

import android.content.Context
import api.valrazo.ShopApi
import io.reactivex.Single
import kotlinx.coroutines.rx2.asFlow
import kr.co.dralero.valrazo.data.refreshOnce
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** The home sample video cache's expiry (ValraZo clears the cache when isReady answers true): a new calendar day. */
@RunWith(RobolectricTestRunner::class)
class SampleRepositoryImplTest {

    /**
     * Both repositories in this class share this preferences file.
     */
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("sample-cache-test", Context.MODE_PRIVATE)

    /**
     * error("no call") makes any ShopApi use throw, so the expiry test depends on preferences
     * alone.
     */
    private val repository = SampleRepositoryImpl(
        Proxy.newProxyInstance(ShopApi::class.java.classLoader, arrayOf(ShopApi::class.java)) { _, _, _ -> error("no call") } as ShopApi,
        preferences,
    )

    @Test
    fun theCacheExpiresOnlyOnADayAfterItsLastClearing() {
        // Right after refresh, isReady reads false.
        repository.refresh()
        assertFalse(repository.isReady())

        // Writes the stored expiry key directly, two days back. commit saves it synchronously
        // before the next read.
        preferences.edit().putLong("home_sample_cache_expire_date", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)).commit()
        assertTrue(repository.isReady())
    }

    @Test
    fun aRefreshOfThePagedListLoadsFromANewPagingSource() {
        // Every ShopApi call returns a failing Single with IOException, as if offline.
        val offline = SampleRepositoryImpl(
            Proxy.newProxyInstance(ShopApi::class.java.classLoader, arrayOf(ShopApi::class.java)) { _, _, _ -> Single.error<Any>(IOException("offline")) } as ShopApi,
            preferences,
        )
        // The pager is turned into a Flow with asFlow and handed to refreshOnce, while every load
        // fails.
        refreshOnce(offline.fetchPaged(false, 20, 20).pager.asFlow())
    }
}
