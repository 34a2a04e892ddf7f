/*
 * Builds a product's review summary from its metadata: formatted average rating, scaled progress,
 * converted images and total image count.
 */
package review3

import review2.ProductMetadata
import review2.Review

data class ReviewSummary (
    val ratingText: String,
    val ratingProgress: Int?,
    val imageUrls: List<ReviewImage>,
    val totalImageCount: Int
) {
    constructor(metadata: ProductMetadata) : this(
        ratingText = Review.util.formatDecimal(metadata.avgRatings),
        ratingProgress = if (metadata.totalCount > 0) {
            Review.util.toScaledScore(metadata.avgRatings)
        } else {
            null
        },
        imageUrls = metadata.reviewImages.map { it.toReviewImageFromResponse() },
        totalImageCount = metadata.totalImageCount
    )

    override fun toString(): String =
        "ProductSummary(ratingText=$ratingText, ratingProgress=$ratingProgress, imageUrls=$imageUrls, totalImageCount=$totalImageCount)"
}
