/*
 * Passes the nullable scb value, page and pageSize unchanged to the pager and returns its Flow of
 * WishesEntity pages.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import salegoods.SaleGoodsPager
import shop.entity.WishesEntity

class GetCommerceUseCase @Inject constructor(private val commerceRepository: SaleGoodsPager) {
    suspend fun execute(scb: String?, page: Int, pageSize: Int): Flow<WishesEntity> {
        return commerceRepository.fetchSaleGoodsPage(scb, page, pageSize)
    }
}
