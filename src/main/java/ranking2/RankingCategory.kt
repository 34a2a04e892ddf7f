/*
 * Holds one node of a ranking category tree with its attributes, plus values derived once when the
 * object is built.
 */
package ranking2

import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

data class RankingCategory(
    val rankingId: Int,
    val name: String,
    val depth: Int,
    val categoryId: Int,
    val categoryCode: String,
    val subCategories: List<RankingCategory>,
    val attributes: List<Attribute>,
    val isHeader: Boolean,
) {

    /**
     * Stored at construction rather than recomputed on each read.
     */
    val subCategoriesEmpty = subCategories.isEmpty()

    /**
     * Codes starting with "002" or "003" get a 3D icon; all other codes give null.
     */
    val iconType = when {
        categoryCode.startsWith("002") -> HdsIcon.Icon3D.Baby3D
        categoryCode.startsWith("003") -> HdsIcon.Icon3D.Man3D
        else -> null
    }

    data class Attribute(
        val rankingId: Int,
        val name: String,
        val attributeId: Int?,
        val depth: Int,
    )
}
