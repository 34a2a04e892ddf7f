package usecase

import androidx.paging.PagingData
import androidx.paging.map
import app.product2.PagingResult
import app.ui.listener.SaleGoods
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import salegoods.MitaRexService
import shop.entity.MitaRex

/**
 * Purchasable goods of a category for the category-explore screen, paged, with the state of the
 * last load. Benefit filters that are null do not filter; coupon, only-valrazo and 1+1 have no
 * query parameter in the goods list and are not sent.
 */
class GetGoodsPagingDataUseCase @Inject constructor(private val shoppingRepository: MitaRexService) {

    suspend fun search(
        categoryCode: String,
        page: Int,
        brandId: Int?,
        pageSize: Int,
        sort: List<String>,
        freeDelivery: Boolean?,
        gift: Boolean?,
        coupon: Boolean?,
        limitedPrice: Boolean?,
        lowestPrice: Boolean?,
        onlyValrazo: Boolean?,
        onePlusOne: Boolean?
    ): Pair<Flow<PagingData<SaleGoods>>, StateFlow<PagingResult>> {
        // Arguments in the order of the implementation: category code, brand, start page, page
        // size, sort, free shipping, discounted, in stock, gift, new, sale only, gift only.
        val result: Pair<Flow<PagingData<MitaRex>>, StateFlow<PagingResult>> =
            shoppingRepository.fetchMitaRex(
                categoryCode,
                brandId,
                page,
                pageSize,
                sort,
                freeDelivery,
                limitedPrice ?: lowestPrice,
                null,
                gift,
                null,
                null,
                null
            )
        return result.first.map { paging -> paging.map { SaleGoods.fromDetail(it) } } to result.second
    }
}
