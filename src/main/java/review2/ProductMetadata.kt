/*
 * Holds a product's review total, average rating and review images along with their overall image
 * count.
 */
package review2

import review.ReviewImageUrlEntity

data class ProductMetadata(
    val productIndex: Int,
    val totalCount: Int,
    val avgRatings: Double,
    val reviewImages: List<ReviewImageUrlEntity>,
    val totalImageCount: Int,
)
