/*
 * Returns the sale-goods stream for a page, or an empty list for a negative page.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.flowOf
import salegoods.SaleGoodsService

/**
 * 쇼핑 목록 조회
 */
class GetShoppingItemsUseCase @Inject constructor(
    private val shoppingRepository: SaleGoodsService
) {
    /**
     * Page 0 goes to the service; page -1 emits one empty list and completes without calling it.
     */
    fun getShoppingItems(page: Int) = if (page < 0) {
        flowOf(emptyList())
    } else {
        shoppingRepository.observeSaleGoodsFilter(page)
    }
}
