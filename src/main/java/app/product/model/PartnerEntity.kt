/*
 * Immutable partner record holding an id, a name and an image URL.
 */
package app.product.model

data class PartnerEntity(
    val id: Int,
    val name: String,
    val imageUrl: String,
)
