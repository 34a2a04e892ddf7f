package app.recommendation.dto

import app.makeup.Brand
import com.google.gson.annotations.SerializedName

/**
 * Brand of a recommended product or goods.
 */
data class AiMeta(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("image_url") val imageUrl: String,
) {
    fun toModel() = Brand(id, name, imageUrl)
}
