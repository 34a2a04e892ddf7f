/*
 * Reads a favorite product folder summary and copies its id, name and product count into a
 * FavoriteProductFolderEntity.
 */
package app.dto

import com.google.gson.annotations.SerializedName
import app.user.FavoriteProductFolderEntity

data class FavoriteProductFolderDto(
  @SerializedName("id") val id: Int,
  @SerializedName("folder_name") val folderName: String,
  @SerializedName("product_count") val productCount: Int,
) {
  /**
   * Here the folder name comes from the folder_name key, while the patch response reads it from
   * name.
   */
  fun toModel(): FavoriteProductFolderEntity {
    return FavoriteProductFolderEntity(
      id = id,
      folderName = folderName,
      productCount = productCount,
    )
  }
}
