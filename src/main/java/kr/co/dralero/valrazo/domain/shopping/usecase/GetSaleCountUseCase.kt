/*
 * Suspends while the repository fetches sale counts for the given event, always passing the fixed
 * value 10, and returns its pair of meta and cache entities.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import javax.inject.Inject
import salegoods.SaleCountSource
import shop.entity.DailySpecialsAIMetaEntity
import shop.entity.DailySpecialsCacheEntity

class GetSaleCountUseCase @Inject constructor(
    private val shoppingRecommendationRepository: SaleCountSource
) {
    suspend fun execute(commerceEventId: Int): Pair<DailySpecialsAIMetaEntity, DailySpecialsCacheEntity> {
        return shoppingRecommendationRepository.fetchSaleCount(commerceEventId, 10)
    }
}
