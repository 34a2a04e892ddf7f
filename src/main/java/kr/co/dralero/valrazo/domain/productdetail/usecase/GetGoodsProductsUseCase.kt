/*
 * Loads the product summaries for a goods id on behalf of the current user. The user name is
 * parsed as an Int, and the order API's goods products are reduced to their products and observed
 * on the main thread.
 */
package kr.co.dralero.valrazo.domain.productdetail.usecase

import app.catalog.ProductSummaryEntity
import app.data.api.OrderApi
import app.scheduling.observeOnMainThread
import io.reactivex.Single
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase

class GetGoodsProductsUseCase @Inject constructor(
    private val commerceRepository: OrderApi,
    private val getUserIdUseCase: GetUserNameUseCase
) {
    fun getGoodsProducts(goodsId: Int): Single<List<ProductSummaryEntity>> {
        // Without a numeric user id there are no goods products to load
        val userId = getUserIdUseCase.getUserName().toIntOrNull()
            ?: return Single.just(listOf())

        return commerceRepository.getOrderStatus(
            goodsId,
            userId
        )
            .map { goodsProducts -> goodsProducts.map { it.product } }
            .observeOnMainThread()
    }
}
