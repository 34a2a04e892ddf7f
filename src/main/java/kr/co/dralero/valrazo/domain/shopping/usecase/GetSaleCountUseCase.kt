package kr.co.dralero.valrazo.domain.shopping.usecase

import salegoods.SaleCountSource

class GetSaleCountUseCase(
    private val shoppingRecommendationRepository: SaleCountSource
) {
    /**
     * The second argument is fixed at 10 for every event id.
     */
    suspend fun execute(commerceEventId: Int): Int {
        return shoppingRecommendationRepository.fetchSaleCount(commerceEventId, 10)
    }
}
