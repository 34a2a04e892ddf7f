/*
 * Carries one category ranking row and can turn itself into a popular-product ranking entity.
 */
package app.catalog

data class RankingByCategoryEntity(
    val rank: Int,
    val categoryCode: String,
    val categoryName: String,
    val rootCategoryName: String,
    val attributeName: String,
    val rankingId: Int,
    val previewId: Int
) {
    /**
     * Drops rank, categoryCode and rootCategoryName; the non-null attributeName fills the nullable
     * target field.
     */
    fun toRankingByPopularProductEntity() = RankingByPopularProductEntity(
        categoryName = categoryName,
        attributeName = attributeName,
        previewId = previewId,
        rankingId = rankingId
    )
}
