package kr.co.dralero.valrazo.domain.shopping.usecase

import salegoods.SaleGoodsPager

class GetCommerceUseCase(private val commerceRepository: SaleGoodsPager) {
    /**
     * scb may be null. page and pageSize go to the repository unchanged.
     */
    suspend fun execute(scb: String?, page: Int, pageSize: Int): CommercePageEntity {
        return commerceRepository.fetchSaleGoodsPage(scb, page, pageSize)
    }
}
