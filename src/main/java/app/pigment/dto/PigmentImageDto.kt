/*
 * Gson-mapped image record that holds id and url as plain values, with category, status and both
 * skin tones (skin_tone and child_skin_tone) as nested DTOs sharing one skin tone type.
 */
package app.pigment.dto

import com.google.gson.annotations.SerializedName
import pigment.history.dto.PigmentImageSkinToneDto
import pigment.history.dto.PigmentImageStatusDto

data class PigmentImageDto(
    @SerializedName("id") val id: Int,
    @SerializedName("category") val category: PigmentImageCategoryDto,
    @SerializedName("url") val url: String,
    @SerializedName("status") val status: PigmentImageStatusDto,
    @SerializedName("skin_tone") val skinTone: PigmentImageSkinToneDto,
    @SerializedName("child_skin_tone") val childSkinTone: PigmentImageSkinToneDto
)
