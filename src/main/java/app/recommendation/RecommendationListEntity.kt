/*
 * Pairs an inventory header with its recommendations and exposes the header's resolved title.
 */
package app.recommendation

data class RecommendationListEntity(
    val inventory: RecommendationInventoryEntity,
    val requestId: String,
    val totalCount: Int? = null,
    val products: List<Recommendation>,
) {
    val title = inventory.title.resolvedText
}
