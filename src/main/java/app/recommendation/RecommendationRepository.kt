package app.recommendation

import kotlinx.coroutines.flow.Flow

/**
 * Recommendation inventories: the products of one inventory, as one page of a recommendation
 * list.
 */
interface RecommendationRepository {
    fun observeInventoryProducts(
        inventoryCode: String,
        productId: Int?,
        type: String,
        experimentConfig: String?,
    ): Flow<RecommendationListEntity>

    fun observeProductsPage(
        inventoryCode: String,
        productId: Int?,
        type: String,
        experimentConfig: String?,
        offset: Int,
    ): Flow<RecommendationListEntity>
}
