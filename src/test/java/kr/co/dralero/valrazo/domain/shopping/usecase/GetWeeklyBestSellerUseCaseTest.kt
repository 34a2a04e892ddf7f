/*
 * Checks the query that GetWeeklyBestSellerUseCase sends for a category. The use case is given a
 * MitaRexService that stores the arguments of observeMitaRexList and answers an empty list. The
 * main-thread scheduler is swapped for trampoline, so the test observer receives the value at
 * once, and the scheduler is reset after each test. The expected argument list fixes the value at
 * every position of the call.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import androidx.paging.PagingData
import app.product2.PagingResult
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import salegoods.MitaRexService
import shop.entity.MitaRex
import shop.entity.ProductSortKey

class GetWeeklyBestSellerUseCaseTest {

    /**
     * Only observeMitaRexList is implemented. The other two methods throw, so any call to them
     * fails the test.
     */
    private class RecordingService : MitaRexService {
        var arguments: List<Any?> = emptyList()

        override fun observeMitaRexList(
            offset: Int?, pageSize: Int?, categoryCode: String?, freeShipping: Boolean?, discounted: Boolean?,
            inStock: Boolean?, giftAvailable: Boolean?, newProduct: Boolean?, orderType: List<String>,
            limit: Int?, page: Int
        ): Single<List<MitaRex>> {
            // The arguments are kept in parameter order, so the assertion can compare them
            // position by position.
            arguments = listOf(offset, pageSize, categoryCode, freeShipping, discounted, inStock, giftAvailable,
                newProduct, orderType, limit, page)
            return Single.just(emptyList())
        }

        override suspend fun fetchMitaRex(
            itemId: String?, tagId: Int?, keywordId: Int, minPrice: Int, subCategory: List<String>?,
            isIgnoredDiscountApplied: Boolean?, isDiverse: Boolean?, isNewlyUpdated: Boolean?, isOutOfStock: Boolean?,
            includeOutOfStock: Boolean?, isOnlySale: Boolean?, preloadData: Boolean?
        ): Pair<Flow<PagingData<MitaRex>>, StateFlow<PagingResult>> = throw UnsupportedOperationException()

        override fun observeMitaRexCount(tagId: Int, subCategory: List<String>?): Single<List<MitaRex>> =
            throw UnsupportedOperationException()
    }

    @Before
    fun setUp() {
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() = RxAndroidPlugins.reset()

    @Test
    fun `asks for ten in-stock goods of the category in the three sort keys' order`() {
        val service = RecordingService()

        // The service's empty answer arrives as the subscriber's value.
        GetWeeklyBestSellerUseCase(service).execute("C01").test().assertValue(emptyList())

        val sortKeys = listOf(
            ProductSortKey.BAP_DESC.value,
            ProductSortKey.ORDER_IN_WEEK_DESC.value,
            ProductSortKey.SALE_GOODS_INDEX.value
        )
        // Only categoryCode "C01", inStock true, the three sort keys, limit 10 and page 0 are set.
        // Offset, pageSize and the other filters are null.
        assertEquals(listOf(null, null, "C01", null, null, true, null, null, sortKeys, 10, 0), service.arguments)
    }
}
