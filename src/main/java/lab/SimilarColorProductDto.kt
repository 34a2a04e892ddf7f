package lab

import color.check.SimilarColorProductEntity
import com.google.gson.annotations.SerializedName

/**
 * A product of a colour similar to the makeup-lab image's, with its optional badge.
 */
data class SimilarColorProductDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("brand_name") val brandName: String,
    @SerializedName("badge") val badge: BadgeDto?,
) {
    data class BadgeDto(
        @SerializedName("text") val text: String,
        @SerializedName("background_color") val backgroundColor: String,
    )

    companion object {
        /** A product without a badge gets an invisible badge with empty texts. */
        fun SimilarColorProductDto.toDomain() = SimilarColorProductEntity(
            id = id,
            name = name,
            imageUrl = imageUrl,
            brandName = brandName,
            isVisibleBadge = badge != null,
            badgeBackgroundColor = badge?.backgroundColor.orEmpty(),
            badgeText = badge?.text.orEmpty(),
        )

        fun List<SimilarColorProductDto>.toDomainList() = map { it.toDomain() }
    }
}
