/*
 * Reads the response to creating a favorite product folder and turns it into a Result.Success.
 */
package app.dto

import com.google.gson.annotations.SerializedName
import app.notification.Result

data class CreateFavoriteProductFolderDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("folder_name") val folderName: String,
    @SerializedName("product_count") val productCount: Int,
) {
    /**
     * Passes all four fields unchanged, keeping both name and folderName.
     */
    fun toModel() = Result.Success(
        id = id,
        name = name,
        folderName = folderName,
        productCount = productCount,
    )
}
