/*
 * Gson shape of a skin tone code and description attached to an image.
 */
package pigment.history.dto

import com.google.gson.annotations.SerializedName

data class PigmentImageSkinToneDto(
    @SerializedName("code") val code: Int,
    @SerializedName("description") val description: String
)
