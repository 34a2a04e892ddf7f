/*
 * Stores the given point as the page size of the sale-goods page-size holder, returning whatever
 * setPageSize returns.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import javax.inject.Inject
import salegoods.SaleGoodsPageSize

class SaveFirstShoppingPointUseCase @Inject constructor(
    private val firstShoppingPointRepository: SaleGoodsPageSize
) {
    fun saveFirstShoppingPoint(point: Int) =
        firstShoppingPointRepository.setPageSize(point)
}
