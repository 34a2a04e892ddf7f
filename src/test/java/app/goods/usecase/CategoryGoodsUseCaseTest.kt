/*
 * Drives CategoryGoodsUseCase with a RemoteDataSource built by java.lang.reflect.Proxy that
 * records each call as its method name followed by its arguments and returns null, then checks the
 * single recorded call.
 */
package app.goods.usecase

import app.product3.FreeDeliveryBadge
import app.product3.RecommendTag
import data.remote.RemoteDataSource
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class CategoryGoodsUseCaseTest {
    private val calls = mutableListOf<List<Any?>>()
    private val source = Proxy.newProxyInstance(
        RemoteDataSource::class.java.classLoader, arrayOf(RemoteDataSource::class.java)
    ) { _, method, args ->
        calls += listOf(method.name) + (args?.toList() ?: emptyList())
        null
    } as RemoteDataSource

    @Test fun missingSortFallsBackToRecommendAndNoBadgeFilter() {
        CategoryGoodsUseCase(source)("001:002", null, highRankFreeDelivery = false, page = 40)
        // A null sort becomes RecommendTag.RECOMMEND, no badge is passed as null, and pageSize is
        // expected as 20 when the caller omits it.
        assertEquals(listOf("fetchFiltered", "001:002", RecommendTag.RECOMMEND, null, 40, 20), calls.single())
    }

    @Test fun highRankFreeDeliveryAsksForTheBadge() {
        CategoryGoodsUseCase(source)("001", RecommendTag.entries.last(), highRankFreeDelivery = true, page = 0, pageSize = 10)
        assertEquals(FreeDeliveryBadge.HIGH_RANK_FREE_DELIVERY, calls.single()[3])
        assertEquals(RecommendTag.entries.last(), calls.single()[2])
    }
}
