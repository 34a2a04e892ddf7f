/*
 * Turns image counts per skin tone and category from JSON into CategoryCount values. Each entry is
 * mapped through a private extension.
 */
package app.dto2

import com.google.gson.annotations.SerializedName
import pigment2.CategoryCount

data class PigmentImageCountDto(
    @SerializedName("skin_tone") val skinTone: SkinToneDto,
    @SerializedName("category") val category: CategoryDto,
    @SerializedName("value") val value: Int
) {
    companion object {
        fun toDomainList(list: List<PigmentImageCountDto>): List<CategoryCount> =
            list.map { it.toDomain() }

        /**
         * Keeps only the skin tone and category codes and drops the category description, while
         * value becomes count.
         */
        private fun PigmentImageCountDto.toDomain(): CategoryCount {
            return CategoryCount(
                skinTone = skinTone.code,
                category = category.code,
                count = value
            )
        }
    }
}
