/*
 * Requests the "special" search result list for a start position, passing the fixed values 0 and
 * 10 after it, and delivers the list on the main thread.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import io.reactivex.Single
import javax.inject.Inject
import shop.entity.MitaRex
import salegoods.SaleGoodsFlowSource
import app.scheduling.observeOnMainThread

class FetchSpecialPriceGoodsUseCase @Inject constructor(
        private val commerceRepository: SaleGoodsFlowSource
) {

    fun execute(startIndex: Int?): Single<List<MitaRex>> {
        // startIndex may be null and is passed through unchanged.
        return commerceRepository.observeSearchResult("special", startIndex, 0, 10).observeOnMainThread()
    }
}
