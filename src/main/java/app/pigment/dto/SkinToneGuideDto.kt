/*
 * Gson-mapped response holding a numeric code, a description text and a nested guide object.
 */
package app.pigment.dto

import app.dto2.GuideDto
import com.google.gson.annotations.SerializedName

data class SkinToneGuideDto(
    @SerializedName("code")
    val code: Int,
    @SerializedName("description")
    val description: String,
    @SerializedName("guide")
    val guide: GuideDto
)
