package kr.co.dralero.valrazo.data.sample.repo

import android.content.Context
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import api.valrazo.ShopApi
import app.product3.GoodsPage
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext

/** The home sample video cache's expiry (ValraZo clears the cache when isReady answers true): a new calendar day. */
@RunWith(RobolectricTestRunner::class)
class SampleRepositoryImplTest {

    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("sample-cache-test", Context.MODE_PRIVATE)

    private val repository = SampleRepositoryImpl(
        Proxy.newProxyInstance(ShopApi::class.java.classLoader, arrayOf(ShopApi::class.java)) { _, _, _ -> error("no call") } as ShopApi,
        preferences,
    )

    @Test
    fun theCacheExpiresOnlyOnADayAfterItsLastClearing() {
        repository.refresh()
        assertFalse(repository.isReady())

        preferences.edit().putLong("home_sample_cache_expire_date", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)).commit()
        assertTrue(repository.isReady())
    }

    @Test
    fun aRefreshOfThePagedListLoadsFromANewPagingSource() = runBlocking {
        val offline = SampleRepositoryImpl(
            Proxy.newProxyInstance(ShopApi::class.java.classLoader, arrayOf(ShopApi::class.java)) { _, _, _ -> Single.error<Any>(IOException("offline")) } as ShopApi,
            preferences,
        )
        val presenter = object : PagingDataPresenter<GoodsPage>(EmptyCoroutineContext) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<GoodsPage>) = Unit
        }
        val generations = Channel<PagingData<GoodsPage>>(Channel.UNLIMITED)
        val collecting = launch(Dispatchers.Default) {
            offline.fetchPaged(false, 20, 20).pager.asFlow().collectLatest { generations.send(it); presenter.collectFrom(it) }
        }

        withTimeout(10_000) {
            generations.receive()
            presenter.loadStateFlow.filterNotNull().first()
            presenter.refresh()
            generations.receive()
        }
        collecting.cancel()
    }
}
