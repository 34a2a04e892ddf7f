package pigment.history.dto

import com.google.gson.annotations.SerializedName
import pigment3.PigmentCategoryEntity

/**
 * Image category code and description, copied one-to-one into PigmentCategoryEntity.
 */
data class PigmentHistoryImageCategoryDto(
    @SerializedName("code") val code: Int,
    @SerializedName("description") val description: String
) {
    companion object {
        fun toDomain(dto: PigmentHistoryImageCategoryDto) =
            PigmentCategoryEntity(dto.code, dto.description)
    }
}
