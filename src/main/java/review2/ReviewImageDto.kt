package review2

import com.google.gson.annotations.SerializedName

/**
 * One image of a review as the review APIs send it: original and thumbnail URL, and the image's
 * type token.
 */
data class ReviewImageDto(
    @SerializedName("originalUrl") val originalUrl: String,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String,
    @SerializedName("imageNameTok") val imageNameTok: String,
)
