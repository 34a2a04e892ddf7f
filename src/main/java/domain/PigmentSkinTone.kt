package domain

import pigment.history.dto.PigmentImageSkinToneDto

/**
 * Skin tone of a pigment image: its code and description.
 */
data class PigmentSkinTone(
    val code: Int,
    val description: String,
) {
    companion object {
        fun toDomain(dto: PigmentImageSkinToneDto) = PigmentSkinTone(dto.code, dto.description)

        @JvmName("fromDto")
        fun PigmentImageSkinToneDto.toDomain() = PigmentSkinTone(code, description)
    }
}
