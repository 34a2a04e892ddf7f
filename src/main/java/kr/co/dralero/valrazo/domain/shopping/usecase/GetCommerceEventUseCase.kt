/*
 * Passes a commerce event path to the sale-goods observer and returns its filtered stream as is.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import javax.inject.Inject
import salegoods.SaleGoodsObserver
import shop.entity.CommerceEventPath

/**
 * 커머스 이벤트 조회
 */
class GetCommerceEventUseCase @Inject constructor(
    private val commerceEventRepository: SaleGoodsObserver
) {
    /**
     * The return type is whatever observeSaleGoodsFiltered returns.
     */
    fun getCommerceEvent(path: CommerceEventPath) = commerceEventRepository
        .observeSaleGoodsFiltered(path)
}
