package app.recommendation

import kotlinx.coroutines.flow.Flow

/**
 * Recommendation inventories: the products of one inventory, as one page of a recommendation
 * list.
 */
interface RecommendationRepository {
    fun getInventory(
        inventoryCode: String,
        limit: Int?,
        type: String,
        page: String?,
    ): Flow<RecommendationListEntity>

    fun getProductList(
        inventory: String,
        size: Int?,
        type: String,
        page: String?,
        withContents: Int,
    ): Flow<RecommendationListEntity>
}
