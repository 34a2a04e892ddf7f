/*
 * Immutable ingredient folder summary with its id, display name and an item count.
 */
package app.user

data class FavoriteIngredientFolderEntity(
    val id: Int,
    val name: String,
    val count: Int
)
