/*
 * Exposes the cart count refresh source as a coroutine Flow, converting the Rx source to an
 * Observable and then to a Flow.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import app.cart.CartCount
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow
import salegoods.SaleGoodsService

class GetCartCountUseCase @Inject constructor(
        private val shoppingRepository: SaleGoodsService
) {

    fun execute(): Flow<CartCount> {
        // Nothing is subscribed until the returned Flow is collected.
        return shoppingRepository.observeRefresh().toObservable().asFlow()
    }
}
