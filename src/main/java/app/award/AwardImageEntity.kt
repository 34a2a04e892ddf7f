/*
 * Pairs an award image URL with its display order and component type.
 */
package app.award

data class AwardImageEntity(
    val id: Int,
    val imageUrl: String,
    val displayOrder: Int,
    val imageType: ComponentType
)
