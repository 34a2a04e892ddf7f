package kr.co.dralero.valrazo.domain.shopping.usecase

import c9.p_2
import salegoods.SaleGoodsObserver
import shop.entity.ShoppingTabEntity

class GetShoppingTabsUseCase(
    private val commerceEventRepository: SaleGoodsObserver
) {
    /**
     * The replacement list in the block below holds one tab of type HOME, so a caller still gets a
     * home tab.
     */
    fun execute(): p_2<List<ShoppingTabEntity>> {
        return commerceEventRepository.observeSaleGoods()
            .w {
                // Fall back to a single home tab when loading the tabs fails
                listOf(
                    ShoppingTabEntity(0, "쇼핑홈", "", ShoppingTabEntity.ShoppingTabType.HOME)
                )
            }
    }
}
