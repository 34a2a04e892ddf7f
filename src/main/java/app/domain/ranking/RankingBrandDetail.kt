/*
 * Describes a ranked brand with its rank change and a new-entry flag; the nested RankingBrand
 * holds id and display fields, and both print with Entity-suffixed names.
 */
package app.domain.ranking

data class RankingBrandDetail(
    val brand: RankingBrand,
    val rankDelta: Int,
    val isRankNew: Boolean
) {
    override fun toString(): String =
        "RankingBrandDetailEntity(brand=$brand, rankDelta=$rankDelta, isRankNew=$isRankNew)"

    data class RankingBrand(
        val id: Int,
        val name: String,
        val alias: String,
        val fullName: String,
        val imageUrl: String
    ) {
        override fun toString(): String =
            "RankingBrandEntity(id=$id, name=$name, alias=$alias, fullName=$fullName, imageUrl=$imageUrl)"
    }
}
