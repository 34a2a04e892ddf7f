package kr.co.dralero.valrazo.domain.shopping.usecase

import c9.p_2
import salegoods.SaleGoodsFlowSource
import app.scheduling.observeOnMainThread

class FetchSpecialPriceGoodsUseCase(
        private val commerceRepository: SaleGoodsFlowSource
) {

    fun execute(startIndex: Int?): p_2<SearchResultEntity> {
        return commerceRepository.observeSearchResult("special", startIndex, 0, 10).observeOnMainThread()
    }
}
