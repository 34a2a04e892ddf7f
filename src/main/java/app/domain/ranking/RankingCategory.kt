/*
 * Models a ranking category tree in which each node nests its subCategories recursively and lists
 * Attribute entries, each with its own rankingId and depth.
 */
package app.domain.ranking

data class RankingCategory(
    val rankingId: Int,
    val name: String,
    val depth: Int,
    val categoryId: Int,
    val categoryCode: String,
    val subCategories: List<RankingCategory>,
    val attributes: List<Attribute>
) {
    /**
     * Strings every subCategory in turn, so the output covers the whole subtree.
     */
    override fun toString(): String =
        "RankingCategoryEntity(rankingId=$rankingId, name=$name, depth=$depth, categoryId=$categoryId, categoryCode=$categoryCode, subCategories=$subCategories, attributes=$attributes)"

    data class Attribute(
        val rankingId: Int,
        val name: String,
        val attributeId: Int?,
        val depth: Int
    ) {
        override fun toString(): String =
            "AttributeEntity(rankingId=$rankingId, name=$name, attributeId=$attributeId, depth=$depth)"
    }
}
