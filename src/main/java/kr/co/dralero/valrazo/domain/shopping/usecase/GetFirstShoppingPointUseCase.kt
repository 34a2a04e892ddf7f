/*
 * Returns the repository's getPageSize() value synchronously, on the caller's thread, with no
 * stream or fallback.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import javax.inject.Inject
import salegoods.SaleGoodsPageSize

class GetFirstShoppingPointUseCase @Inject constructor(
    private val firstShoppingPointRepository: SaleGoodsPageSize
) {
    fun execute(): Int {
        return firstShoppingPointRepository.getPageSize()
    }
}
