/*
 * Pigment category parsed from JSON with an optional guide and chip. It maps either to a full
 * PigmentCategory or to a smaller PigmentCategoryEntity summary. The two mappings treat a missing
 * chip differently.
 */
package app.dto2

import app.dto2.GuideDto.Companion.toDomain
import com.google.gson.annotations.SerializedName
import kr.co.dralero.valrazo.domain.pigment.model.PigmentCategory
import pigment3.PigmentCategoryEntity

data class PigmentCategoryDto(
    @SerializedName(value = "code")
    val code: Int,
    @SerializedName(value = "description")
    val description: String,
    @SerializedName(value = "guide")
    val guide: GuideDto?,
    @SerializedName(value = "chip")
    val chip: ChipDto?
) {
    companion object PigmentCategoryDtoMapper {
        /**
         * A missing chip leaves isDefault null, and the guide converts through the imported
         * GuideDto companion extension.
         */
        fun PigmentCategoryDto.toPigmentCategory(): PigmentCategory {
            return PigmentCategory(
                code = code,
                description = description,
                guide = guide?.toDomain(),
                isDefault = chip?.isDefault
            )
        }

        /**
         * Unlike toPigmentCategory, a missing chip or flag falls back to false, so the summary
         * gets false instead of null.
         */
        fun PigmentCategoryDto.toSummary(): PigmentCategoryEntity {
            return PigmentCategoryEntity(
                code = code,
                description = description,
                isDefault = chip?.isDefault ?: false
            )
        }
    }
}
