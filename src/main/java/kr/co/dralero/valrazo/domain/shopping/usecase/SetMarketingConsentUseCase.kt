/*
 * Forwards the consent flag unchanged to the sale-goods service's setLoading and returns nothing.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import javax.inject.Inject
import salegoods.SaleGoodsService

class SetMarketingConsentUseCase @Inject constructor(
    private val shoppingRepository: SaleGoodsService
) {
    fun setMarketingConsent(isAgree: Boolean) {
        shoppingRepository.setLoading(isAgree)
    }
}
