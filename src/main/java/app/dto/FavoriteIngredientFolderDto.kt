/*
 * Reads a favorite ingredient folder and maps it to a FavoriteIngredientFolderEntity.
 */
package app.dto

import com.google.gson.annotations.SerializedName
import app.user.FavoriteIngredientFolderEntity

data class FavoriteIngredientFolderDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("ingredient_count") val count: Int,
) {
    /**
     * The JSON key ingredient_count arrives in count and is passed on under that name.
     */
    fun toModel(): FavoriteIngredientFolderEntity {
        return FavoriteIngredientFolderEntity(
            id = id,
            name = name,
            count = count,
        )
    }
}
