/*
 * Gson reads review-writing guide settings from snake_case JSON keys, and toModel turns them into
 * ReviewGuideEntity. The nested Guide converts itself the same way. The outer toModel calls it
 * only when guide is present, so a null review_guide gives the entity a null guide.
 */
package review2

import com.google.gson.annotations.SerializedName
import review.ReviewGuideEntity

data class ReviewGuideDto(
    @SerializedName("text_min_length") val textMinLength: Int,
    @SerializedName("image_max_count") val imageMaxCount: Int,
    @SerializedName("info_text") val infoText: String,
    @SerializedName("review_guide") val guide: Guide?,
    @SerializedName("is_shopping") val isShopping: Boolean,
    @SerializedName("is_event") val isEvent: Boolean,
    @SerializedName("shopping_point") val shoppingPoint: Int?,
    @SerializedName("photo_point") val photoPoint: Int?
) {
    /**
     * Copies every field one to one. A null shoppingPoint or photoPoint stays null rather than
     * becoming zero.
     */
    fun toModel(): ReviewGuideEntity =
        ReviewGuideEntity(
            textMinLength = textMinLength,
            imageMaxCount = imageMaxCount,
            infoText = infoText,
            guide = guide?.toModel(),
            isShopping = isShopping,
            isEvent = isEvent,
            shoppingPoint = shoppingPoint,
            photoPoint = photoPoint,
        )

    /**
     * Three guidance texts, all required by the Kotlin types, mapped field for field to
     * ReviewGuideEntity.Guide.
     */
    data class Guide(
        @SerializedName("good") val good: String,
        @SerializedName("bad") val bad: String,
        @SerializedName("addition") val addition: String
    ) {
        fun toModel(): ReviewGuideEntity.Guide =
            ReviewGuideEntity.Guide(
                good = good,
                bad = bad,
                addition = addition,
            )
    }
}
