/*
 * Gson target for one review's images, keyed by the JSON id field, which may be null.
 */
package review2

import com.google.gson.annotations.SerializedName

data class ReviewImageUrlResponseDto(
    @SerializedName("images") val images: List<ReviewImageDto>,
    @SerializedName("id") val reviewId: Int?
)
