/*
 * Gson shape of another shade of the makeup-lab product, copied field for field into
 * OtherColorProductEntity one at a time or as a whole list.
 */
package lab

import color.check.OtherColorProductEntity
import com.google.gson.annotations.SerializedName

/**
 * Another shade (colour) of the makeup-lab product, with the badge drawn on it.
 */
data class CategoryDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("badge_text") val badgeText: String,
    @SerializedName("badge_text_color") val badgeTextColor: String,
    @SerializedName("badge_background_color") val badgeBackgroundColor: String,
) {
    companion object {
        fun CategoryDto.toDomain() = OtherColorProductEntity(
            id = id,
            name = name,
            imageUrl = imageUrl,
            badgeText = badgeText,
            badgeTextColor = badgeTextColor,
            badgeBackgroundColor = badgeBackgroundColor,
        )

        fun List<CategoryDto>.toDomainList() = map { it.toDomain() }
    }
}
