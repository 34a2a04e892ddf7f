package kr.co.dralero.valrazo.domain.shopping.usecase

import io.reactivex.Single
import salegoods.MitaRexService
import app.scheduling.observeOnMainThread
import shop.entity.ProductSortKey

class GetWeeklyBestSellerUseCase(
    private val shoppingRepository: MitaRexService
) {
    fun execute(categoryCode: String): Single<List<GoodsEntity>> {
        // The three sort keys are handed to the repository in this list order.
        val sortKeys = listOf(
            ProductSortKey.BAP_DESC.value,
            ProductSortKey.ORDER_IN_WEEK_DESC.value,
            ProductSortKey.SALE_GOODS_INDEX.value
        )
        // Sold-out items are excluded and at most 10 are requested for the category. Results are
        // observed on the main thread.
        return shoppingRepository.observeMitaRexList(categoryCode = categoryCode, isSoldOut = false, sortKeys = sortKeys, limit = 10).observeOnMainThread()
    }
}
