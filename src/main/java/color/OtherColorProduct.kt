/*
 * Turns OtherColorProductEntity values, singly or as a list, into OtherColorProduct values that
 * hold the same id, name, image and badge fields.
 */
package color

import color.check.OtherColorProductEntity

data class OtherColorProduct(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val badgeText: String,
    val badgeBackgroundColor: String,
    val badgeTextColor: String,
) {
    companion object {
        fun fromResponse(response: OtherColorProductEntity): OtherColorProduct {
            return OtherColorProduct(
                id = response.id,
                name = response.name,
                imageUrl = response.imageUrl,
                badgeText = response.badgeText,
                badgeTextColor = response.badgeTextColor,
                badgeBackgroundColor = response.badgeBackgroundColor,
            )
        }

        fun List<OtherColorProductEntity>.fromResponses(): List<OtherColorProduct> {
            // Converts each entity through fromResponse and keeps the list order; an empty list
            // yields an empty list.
            return map { fromResponse(it) }
        }
    }
}
