/*
 * Describes a similar color product with its brand, a badge visibility flag, and badge text and
 * background color.
 */
package color.check

data class SimilarColorProductEntity(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val brandName: String,
    val isVisibleBadge: Boolean,
    val badgeBackgroundColor: String,
    val badgeText: String
)
