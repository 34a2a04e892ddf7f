/*
 * Gson-mapped response to an upload user check, carrying a nullable skin tone, a blacklist flag, a
 * remaining upload count, points per image and a nullable reward text.
 */
package app.pigment.dto

import app.dto2.SkinToneDto
import com.google.gson.annotations.SerializedName

data class UploadUserValidateResponseDto(
    @SerializedName("skin_tone")
    val skinTone: SkinToneDto?,
    @SerializedName("is_blacklisted")
    val isBlackListed: Boolean,
    @SerializedName("remaining_upload_count")
    val remainingUploadCount: Int,
    @SerializedName("point_per_image")
    val pointPerImage: Int,
    @SerializedName("reward_point_text")
    val rewardPointText: String?,
)
