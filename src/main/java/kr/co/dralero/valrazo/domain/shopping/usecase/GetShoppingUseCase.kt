package kr.co.dralero.valrazo.domain.shopping.usecase

import salegoods.SaleGoodsService

class GetShoppingUseCase(
    private val shoppingRepository: SaleGoodsService
) {
    /**
     * Suspends until the repository returns. Any exception from fetchSaleGoods reaches the caller
     * unchanged.
     */
    suspend fun execute(): ShoppingEntity {
        return shoppingRepository.fetchSaleGoods()
    }
}
