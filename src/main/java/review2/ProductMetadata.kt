package review2

/**
 * totalImageCount is not derived from reviewImages; the two are set independently.
 */
data class ProductMetadata(
    val productIndex: Int,
    val totalCount: Int,
    val avgRatings: Double,
    val reviewImages: List<ReviewImageWithCount>,
    val totalImageCount: Int,
)
