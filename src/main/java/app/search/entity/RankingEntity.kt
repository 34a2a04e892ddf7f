/*
 * Ranking entry with a name, text rank, category code and two ids.
 */
package app.search.entity

data class RankingEntity(
    val name: String,
    val rank: String,
    val categoryCode: String,
    val rankingId: Int,
    val previewId: Int,
)
