/*
 * Drives ShoppingPagingUseCase.getAllPages through the real ShoppingRepositoryImpl over a proxied
 * ShopApi that serves a fixed number of goods by offset and limit. The proxy records every offset
 * it is asked for, so the tests check both the ids returned and which pages were requested.
 * Trampoline schedulers keep the Rx chain on the test thread.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import api.envelope.BaseMeta
import api.envelope.BaseResponse
import api.envelope.OffsetPagination
import api.valrazo.ShopApi
import app.dto2.RelatedGoodsDto
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.io.IOException
import java.lang.reflect.Proxy

/** The related goods of product detail (RelatedGoodsViewModel): every page of the goods' relation list, 10 at a time. */
class ShoppingPagingUseCaseTest {

    /**
     * Offsets in the order they were requested, shared between the proxy and the assertions.
     */
    private val asked = mutableListOf<Int>()

    @Before
    fun synchronous() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Returns the ids gathered by getAllPages(7). When failingOffset is set, the page at that
     * offset answers with an IOException.
     */
    private fun idsOfAllPages(total: Int, failingOffset: Int? = null): List<Int> {
        val api = Proxy.newProxyInstance(ShopApi::class.java.classLoader, arrayOf(ShopApi::class.java)) { _, method, args ->
            check(method.name == "fetchRelationGoods")
            val offset = args[1] as Int
            val limit = args[2] as Int
            asked += offset
            // Ids run from offset up to the smaller of offset + limit and total. With total 25 and
            // limit 10, offset 20 gives ids 20 to 24.
            val goods = (offset until minOf(offset + limit, total)).map { RelatedGoodsDto(it, "goods $it", "", null, 0, 0, null, emptyList(), emptyList(), null, null) }
            if (offset == failingOffset) Single.error(IOException())
            else Single.just(BaseResponse(BaseMeta(1000, "ok", OffsetPagination(total, limit, offset, goods.size)), goods, null))
        } as ShopApi
        return ShoppingPagingUseCase(ShoppingRepositoryImpl(api, Dispatchers.IO)).getAllPages(7).blockingGet().map { it.id }
    }

    @Test
    fun everyPageIsFetchedAndTheGoodsKeepTheirOrder() {
        assertEquals((0 until 25).toList(), idsOfAllPages(25))
        // For 25 goods there are three requests, at offsets 0, 10 and 20. The third page holds 5
        // goods, and no fourth page is requested.
        assertEquals(listOf(0, 10, 20), asked)
    }

    @Test
    fun aFailedLaterPageLeavesTheFirstPage() {
        // When the page at offset 20 fails, only ids 0 to 9 come back, so the ids from offset 10
        // are not in the result either.
        assertEquals((0 until 10).toList(), idsOfAllPages(25, failingOffset = 20))
    }
}
