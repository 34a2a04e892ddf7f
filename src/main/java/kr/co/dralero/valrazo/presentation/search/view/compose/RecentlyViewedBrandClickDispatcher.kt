/*
 * Turns a callback of position, source and goods into an ImpressionGoods intent. It adds the
 * request id from the recommendation list and the product id from the state, both taken from the
 * values captured at construction. Because the class is itself the function type, callers can pass
 * an instance where a lambda is expected. Calling invoke and calling dispatch do the same thing.
 */
package kr.co.dralero.valrazo.presentation.search.view.compose

import kr.co.dralero.valrazo.presentation.recentlyviewed.RecentlyViewedViewModel.RecentlyViewedIntent
import kr.co.dralero.valrazo.presentation.recentlyviewed.RecentlyViewedViewModel.RecentlyViewedIntent.ImpressionGoods
import kr.co.dralero.valrazo.presentation.recentlyviewed.RecentlyViewedViewModel.RecommendProductState
import app.recommendation.RecommendationGoodsEntity
import app.recommendation.RecommendationListEntity

class RecentlyViewedBrandClickDispatcher(
    private val onDispatchEvent: (RecentlyViewedIntent) -> Unit,
    private val recommendationList: RecommendationListEntity,
    private val state: RecommendProductState,
) : (Int, String, RecommendationGoodsEntity) -> Unit {
    
    /**
     * Position and source pass through untouched, and only entity.id is taken from the goods
     * entity.
     */
    fun dispatch(position: Int, source: String, entity: RecommendationGoodsEntity) {
        val requestId = recommendationList.requestId
        val itemId = entity.id
        // Falls back to -1 when state.productId is null.
        val activityName = state.productId ?: -1
        onDispatchEvent(ImpressionGoods(activityName, position, itemId, requestId, source))
    }

    override fun invoke(position: Int, source: String, entity: RecommendationGoodsEntity) =
        dispatch(position, source, entity)
}
