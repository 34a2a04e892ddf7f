/*
 * Converts SkinToneGuideDto lists into SkinToneGuide models, nesting a Guide built by
 * Guide.fromEntity.
 */
package pigment.model

import app.pigment.dto.SkinToneGuideDto

data class SkinToneGuide(
    val code: Int,
    val description: String,
    val guide: Guide,
) {
    companion object {
        fun fromList(list: List<SkinToneGuideDto>): List<SkinToneGuide> {
            // The output keeps the input's order and size, so an empty list yields an empty list.
            return list.map { dto ->
                SkinToneGuide(
                    code = dto.code,
                    description = dto.description,
                    guide = Guide.fromEntity(dto.guide),
                )
            }
        }
    }
}
