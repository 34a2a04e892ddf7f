/*
 * Ranking entry keyed by category code and name, with a nullable integer rank.
 */
package app.search.entity

data class RankingEntity2(
    val categoryCode: String,
    val name: String,
    val rank: Int?,
)
