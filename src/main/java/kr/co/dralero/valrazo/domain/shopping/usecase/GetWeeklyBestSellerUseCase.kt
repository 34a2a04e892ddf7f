package kr.co.dralero.valrazo.domain.shopping.usecase

import io.reactivex.Single
import javax.inject.Inject
import salegoods.MitaRexService
import app.scheduling.observeOnMainThread
import shop.entity.MitaRex
import shop.entity.ProductSortKey

class GetWeeklyBestSellerUseCase @Inject constructor(
    private val shoppingRepository: MitaRexService
) {
    fun execute(categoryCode: String): Single<List<MitaRex>> {
        // The three sort keys are handed to the repository in this list order.
        val sortKeys = listOf(
            ProductSortKey.BAP_DESC.value,
            ProductSortKey.ORDER_IN_WEEK_DESC.value,
            ProductSortKey.SALE_GOODS_INDEX.value
        )
        // Sold-out items are excluded and at most 10 are requested for the category. Results are
        // observed on the main thread.
        // (MitaRexService is Java: arguments by position: offset, pageSize, categoryCode, freeShipping, discounted,
        // inStock, giftAvailable, newProduct, orderType, limit, page.)
        return shoppingRepository.observeMitaRexList(null, null, categoryCode, null, null, true, null, null, sortKeys, 10, 0).observeOnMainThread()
    }
}
