/*
 * Delegates a refresh of sale goods to the injected SaleGoodsService, passing its result straight
 * through.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import javax.inject.Inject
import salegoods.SaleGoodsService

class ShoppingDataUseCase @Inject constructor(private val shoppingRepository: SaleGoodsService) {
    suspend fun fetchData() = shoppingRepository.refreshSaleGoods()
}
