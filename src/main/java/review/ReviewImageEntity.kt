package review

/**
 * One image of a review: original and thumbnail URL and the photo type.
 */
data class ReviewImageEntity(
    val origin: String,
    val thumbnail: String,
    val type: String
)
