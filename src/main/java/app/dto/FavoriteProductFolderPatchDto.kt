/*
 * Reads the response to patching a product folder, where the folder name arrives under the name
 * key.
 */
package app.dto

import com.google.gson.annotations.SerializedName
import app.user.SaveResult

data class FavoriteProductFolderPatchDto(
  @SerializedName("id") val id: Int,
  @SerializedName("name") val name: String,
  @SerializedName("product_count") val productCount: Int,
) {
  /**
   * Wraps the three fields in SaveResult.Success unchanged.
   */
  fun toModel() = SaveResult.Success(
    id = id,
    name = name,
    productCount = productCount,
  )
}
