/*
 * Holds thumbnail and origin URLs with a type, and the review id may be null.
 */
package review

data class ReviewImageUrlEntity (
    val reviewId: Int?,
    val thumbnail: String,
    val origin: String,
    val type: String
)
