/*
 * Holds a category read by Gson from snake_case JSON keys and copies it, unchanged, into a
 * CategoryEntity.
 */
package compare.dto

import app.search.entity.CategoryEntity
import com.google.gson.annotations.SerializedName

data class CategoryDto(
    @SerializedName("id") val id: Int,
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String,
    @SerializedName("image_url") val imageUrl: String?
) {
    /**
     * imageUrl may be null and passes through as null.
     */
    fun toCategory(): CategoryEntity {
        return CategoryEntity(
            id = id,
            code = code,
            name = name,
            imageUrl = imageUrl
        )
    }
}
