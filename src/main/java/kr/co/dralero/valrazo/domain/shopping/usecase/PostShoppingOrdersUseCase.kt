/*
 * Sends a capture id and the raw values of the given sort keys to the service, returning its
 * result.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import javax.inject.Inject
import salegoods.MitaRexService
import shop.entity.ProductSortKey

/**
 * 순서 정보 전송
 */
class PostShoppingOrdersUseCase @Inject constructor(
    private val shoppingRepository: MitaRexService
) {
    /**
     * map keeps list order, so values arrive in the caller's order.
     */
    fun postOrders(captureId: Int, orders: List<ProductSortKey>) =
        shoppingRepository.observeMitaRexCount(captureId, orders.map { it.value })
}
