/*
 * Holds a category's code and name, with a rank that may be null.
 */
package domain.product

data class CategoryRankingItem(
    val categoryCode: String,
    val name: String,
    val rank: Int?,
) {
    override fun toString(): String = "Ranking2(categoryCode=$categoryCode, name=$name, rank=$rank)"
}
