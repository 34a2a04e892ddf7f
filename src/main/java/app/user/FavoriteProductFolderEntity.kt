/*
 * Immutable product folder summary with its id, name and product count.
 */
package app.user

data class FavoriteProductFolderEntity(
    val id: Int,
    val folderName: String,
    val productCount: Int
)
