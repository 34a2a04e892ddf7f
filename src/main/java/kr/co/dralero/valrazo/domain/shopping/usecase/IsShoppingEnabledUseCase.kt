package kr.co.dralero.valrazo.domain.shopping.usecase

import salegoods.SaleGoodsService

class IsShoppingEnabledUseCase(
        private val shoppingRepository: SaleGoodsService
) {

    fun execute(): Boolean {
        return shoppingRepository.isLoading()
    }
}
