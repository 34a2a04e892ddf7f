package compare.dto

import com.google.gson.annotations.SerializedName

/**
 * How a compared cosmetic suits one skin type: the text shown (name) and its kind (type).
 */
data class SkinTypeDto(
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String
)
