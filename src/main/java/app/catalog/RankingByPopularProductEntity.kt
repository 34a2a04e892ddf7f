/*
 * Ranking reference by category and ids, where attributeName, unlike in the category ranking, may
 * be null.
 */
package app.catalog

data class RankingByPopularProductEntity(
    val categoryName: String,
    val attributeName: String?,
    val previewId: Int,
    val rankingId: Int
)
