package review

/**
 * One image of a review: thumbnail and original URL and the photo type.
 */
data class ReviewImageEntity(
    val thumbnail: String,
    val origin: String,
    val type: String
)
