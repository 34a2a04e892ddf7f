/*
 * Turns category listing options into one filtered fetch on the remote data source.
 */
package app.goods.usecase

import app.product3.FreeDeliveryBadge
import app.product3.RecommendTag
import data.remote.RemoteDataSource
import javax.inject.Inject

class CategoryGoodsUseCase @Inject constructor(private val sampleGoodsRepository: RemoteDataSource) {
    /**
     * A null sort becomes RecommendTag.RECOMMEND, and the free-delivery flag becomes the high-rank
     * badge when true or null when false; pageSize defaults to 20.
     */
    operator fun invoke(
        categoryCode: String,
        sortingCode: RecommendTag?,
        highRankFreeDelivery: Boolean,
        page: Int,
        pageSize: Int = 20
    ) = sampleGoodsRepository.fetchFiltered(
        categoryCode,
        sortingCode ?: RecommendTag.RECOMMEND,
        if (highRankFreeDelivery) FreeDeliveryBadge.HIGH_RANK_FREE_DELIVERY else null,
        page,
        pageSize
    )
}
