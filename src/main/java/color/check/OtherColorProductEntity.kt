/*
 * Describes another color product with its name, image and badge text and colors, all as strings.
 */
package color.check

data class OtherColorProductEntity(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val badgeText: String,
    val badgeTextColor: String,
    val badgeBackgroundColor: String
)
