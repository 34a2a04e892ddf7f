package dto

import com.google.gson.annotations.SerializedName

/** Data of the pigment image upload: the id and kind of what was created. */
data class SubmitResultDto(
    @SerializedName("result_id") val resultId: Int?,
    @SerializedName("result_type") val resultType: String?,
)
