/*
 * Loads the shopping tabs and never lets an error reach subscribers.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import io.reactivex.Single
import javax.inject.Inject
import salegoods.SaleGoodsObserver
import shop.entity.ShoppingTabEntity

class GetShoppingTabsUseCase @Inject constructor(
    private val commerceEventRepository: SaleGoodsObserver
) {
    fun execute(): Single<List<ShoppingTabEntity>> {
        // On any failure the list holds exactly one HOME tab with id 0 and an empty third field,
        // so a failed load still gives a non-empty list.
        return commerceEventRepository.observeSaleGoods()
            .onErrorReturn {
                // Fall back to a single home tab when loading the tabs fails
                listOf(
                    ShoppingTabEntity(0, "쇼핑홈", "", ShoppingTabEntity.ShoppingTabType.HOME)
                )
            }
    }
}
