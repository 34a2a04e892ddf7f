/*
 * Wraps the sale-goods refresh stream so that errors turn into an empty trend entity.
 */
package kr.co.dralero.valrazo.domain.search.usecase

import javax.inject.Inject
import salegoods.SaleGoodsFlowSource
import app.product4.EntranceTrendEntity

class SafeSearchResultUseCase @Inject constructor(
    private val commerceRepository: SaleGoodsFlowSource
) {
    /**
     * After an error, onErrorReturn emits the fallback once and then completes the stream.
     */
    fun loadSafeResult() =
        commerceRepository.observeRefresh()
            .onErrorReturn {
                // 예외 발생 시 빈 기본값 반환
                emptySearchResult(it)
            }

    companion object {
        /**
         * The fallback has an empty updateTime and an empty goodsList.
         */
        private fun emptySearchResult(t: Throwable): EntranceTrendEntity {
            return EntranceTrendEntity(
                updateTime = "",
                goodsList = listOf()
            )
        }
    }
}
