/*
 * Gson-mapped category code and description, copied into PigmentCategoryEntity.
 */
package app.pigment.dto

import com.google.gson.annotations.SerializedName
import pigment3.PigmentCategoryEntity

data class PigmentImageCategoryDto(
    @SerializedName("code") val code: Int,
    @SerializedName("description") val description: String
) {
    companion object {
        /**
         * This is a member extension inside the companion, so callers need the companion in scope
         * through with or an import.
         */
        fun PigmentImageCategoryDto.toDomain() = PigmentCategoryEntity(
            code, description
        )
    }
}
