/*
 * Maps a text review with an optional rating and optional good and bad texts into a
 * PigmentTextReviewEntity.
 */
package app.dto2

import com.google.gson.annotations.SerializedName
import pigment2.PigmentTextReviewEntity

data class PigmentTextReviewDto(
    @SerializedName("id") val id: Int,
    @SerializedName("rating") val rating: Int?,
    @SerializedName("good_text") val goodText: String?,
    @SerializedName("bad_text") val badText: String?
) {
    companion object {
        /**
         * Replaces each missing value with a default, a rating of 0 or an empty text, so the
         * entity never receives null.
         */
        fun toDomain(dto: PigmentTextReviewDto) = PigmentTextReviewEntity(
            id = dto.id,
            rating = dto.rating ?: 0,
            goodText = dto.goodText ?: "", badText = dto.badText ?: ""
        )
    }
}
