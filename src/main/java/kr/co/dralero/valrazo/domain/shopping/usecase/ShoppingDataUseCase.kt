package kr.co.dralero.valrazo.domain.shopping.usecase

import salegoods.SaleGoodsService

class ShoppingDataUseCase(private val shoppingRepository: SaleGoodsService) {
    /**
     * Suspends until refreshSaleGoods completes and returns its result unchanged.
     */
    suspend fun fetchData() = shoppingRepository.refreshSaleGoods()
}
