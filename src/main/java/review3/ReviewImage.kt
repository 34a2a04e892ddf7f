/*
 * Holds a review image's thumbnail and original addresses, its type and a review id that may be
 * null.
 */
package review3

data class ReviewImage (
    val reviewId: Int?,
    val thumbnail: String,
    val origin: String,
    val type: String
) {
    val originUrl get() = origin
    val thumbnailUrl get() = thumbnail

    override fun toString(): String =
        "ReviewImageUrl(reviewId=$reviewId, thumbnail=$thumbnail, origin=$origin, type=$type)"
}
