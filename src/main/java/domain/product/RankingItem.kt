/*
 * Holds one ranking entry, where rank is a string while rankingId and previewId are integers.
 */
package domain.product

data class RankingItem(
    val name: String,
    val rank: String,
    val categoryCode: String,
    val rankingId: Int,
    val previewId: Int,
) {
    override fun toString(): String =
        "Ranking(name=$name, rank=$rank, categoryCode=$categoryCode, rankingId=$rankingId, previewId=$previewId)"
}
