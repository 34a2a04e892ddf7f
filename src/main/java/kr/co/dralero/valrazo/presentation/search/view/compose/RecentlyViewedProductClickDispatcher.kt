/*
 * Turns a callback of position, source and recently viewed product into an ImpressionProduct
 * intent. It adds the request id from the recommendation list and the product id from the state,
 * both taken from the values captured at construction. Because the class is itself the function
 * type, callers can pass an instance where a lambda is expected. Calling invoke and calling
 * dispatch do the same thing.
 */
package kr.co.dralero.valrazo.presentation.search.view.compose

import kr.co.dralero.valrazo.presentation.recentlyviewed.RecentlyViewedViewModel.RecentlyViewedIntent
import kr.co.dralero.valrazo.presentation.recentlyviewed.RecentlyViewedViewModel.RecentlyViewedIntent.ImpressionProduct
import kr.co.dralero.valrazo.presentation.recentlyviewed.RecentlyViewedViewModel.RecommendProductState
import app.recommendation.RecentlyViewedProductEntity
import app.recommendation.RecommendationListEntity

class RecentlyViewedProductClickDispatcher(
    private val onDispatchEvent: (RecentlyViewedIntent) -> Unit,
    private val recommendationList: RecommendationListEntity,
    private val state: RecommendProductState,
) : (Int, String, RecentlyViewedProductEntity) -> Unit {
    
    /**
     * Position and source pass through untouched, and only entity.id is taken from the product
     * entity.
     */
    fun dispatch(position: Int, source: String, entity: RecentlyViewedProductEntity) {
        val requestId = recommendationList.requestId
        val itemId = entity.id
        // Falls back to -1 when state.productId is null.
        val activityName = state.productId ?: -1
        onDispatchEvent(ImpressionProduct(activityName, position, itemId, requestId, source))
    }

    override fun invoke(position: Int, source: String, entity: RecentlyViewedProductEntity) =
        dispatch(position, source, entity)
}
