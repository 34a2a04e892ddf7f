/*
 * Immutable stamp record made of an integer id and an image URL.
 */
package shop.entity

data class PromotionStampEntity(
    val id: Int,
    val imageUrl: String
)
