/*
 * Returns the repository's Flow of point results unchanged, and collectors must handle null
 * values.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import salegoods.SaleGoodsService
import shop.entity.PointResultEntity

class GetShoppingUseCase @Inject constructor(
    private val shoppingRepository: SaleGoodsService
) {
    suspend fun execute(): Flow<PointResultEntity?> {
        return shoppingRepository.fetchSaleGoods()
    }
}
