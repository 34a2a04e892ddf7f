/*
 * Converts SimilarColorProductEntity values, one at a time or as a list, into SimilarColorProduct
 * values carrying the same product, brand and badge data.
 */
package color

import color.check.SimilarColorProductEntity

data class SimilarColorProduct(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val brandName: String,
    val isBadgeVisible: Boolean,
    val badgeBackgroundColor: String,
    val badgeText: String
) {

    companion object {
        fun fromResponse(response: SimilarColorProductEntity): SimilarColorProduct {
            // Badge visibility is read from the entity's isVisibleBadge and stored as
            // isBadgeVisible; every other field copies across under its own name.
            return SimilarColorProduct(
                id = response.id,
                name = response.name,
                imageUrl = response.imageUrl,
                brandName = response.brandName,
                isBadgeVisible = response.isVisibleBadge,
                badgeBackgroundColor = response.badgeBackgroundColor,
                badgeText = response.badgeText,
            )
        }

        fun List<SimilarColorProductEntity>.fromResponses(): List<SimilarColorProduct> {
            return this.map { fromResponse(it) }
        }
    }
}
