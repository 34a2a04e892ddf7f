/*
 * Reports the repository's isLoading() value directly and synchronously as the result.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import javax.inject.Inject
import salegoods.SaleGoodsService

class IsShoppingEnabledUseCase @Inject constructor(
        private val shoppingRepository: SaleGoodsService
) {

    fun execute(): Boolean {
        return shoppingRepository.isLoading()
    }
}
