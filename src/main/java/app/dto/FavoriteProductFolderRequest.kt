/*
 * Gson request body that sends a folder name under the JSON key "name".
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class FavoriteProductFolderRequest(
    @SerializedName("name") val folderName: String
) {
    override fun toString(): String {
        return "RequestFavoriteProductFolders(folderName=$folderName)"
    }
}
