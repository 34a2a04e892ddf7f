/*
 * Holds one award image from JSON and converts it to an entity. The kind goes through
 * ImageType.toEntity, and display order is passed on without any sorting here.
 */
package app.award.dto

import app.award.AwardImageEntity
import com.google.gson.annotations.SerializedName

data class AwardImageDto(
    @SerializedName("id")
    private val id: Int,

    @SerializedName("image_url")
    private val imageUrl: String,

    @SerializedName("display_order")
    private val displayOrder: Int,

    @SerializedName("image_type")
    private val imageType: ImageType
) {
    fun toEntity() = AwardImageEntity(
        id,
        imageUrl,
        displayOrder,
        imageType.toEntity()
    )
}
