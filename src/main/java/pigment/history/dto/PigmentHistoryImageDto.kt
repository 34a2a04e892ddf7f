package pigment.history.dto

import com.google.gson.annotations.SerializedName
import domain.ImageState
import domain.PigmentSkinTone

data class PigmentHistoryImageDto(
    @SerializedName("id") val id: Int,
    @SerializedName("url") val url: String,
    @SerializedName("category") val category: PigmentHistoryImageCategoryDto,
    @SerializedName("status") val status: PigmentImageStatusDto,
    @SerializedName("skin_tone") val skinTone: PigmentImageSkinToneDto,
    @SerializedName("child_skin_tone") val childSkinTone: PigmentImageSkinToneDto
) {
    companion object {
        fun toDomainList(list: List<PigmentHistoryImageDto>) = list.map { toDomain(it) }

        /**
         * The state is the first ImageState whose state equals the status code, falling back to
         * PENDING when none matches; the skin tone comes from child_skin_tone.
         */
        fun toDomain(dto: PigmentHistoryImageDto): PigmentHistoryImage =
            PigmentHistoryImage(
                url = dto.url,
                state = ImageState.values().firstOrNull { it.state == dto.status.code } ?: ImageState.PENDING,
                category = PigmentHistoryImageCategoryDto.toDomain(dto.category),
                skinTone = PigmentSkinTone.toDomain(dto.childSkinTone)
            )
    }
}
