package kr.co.dralero.valrazo.domain.shopping.usecase

import salegoods.SaleGoodsPageSize

class SaveFirstShoppingPointUseCase(
    private val firstShoppingPointRepository: SaleGoodsPageSize
) {
    /**
     * The point is passed unchanged to setPageSize, with no range check.
     */
    fun saveFirstShoppingPoint(point: Int) =
        firstShoppingPointRepository.setPageSize(point)
}
