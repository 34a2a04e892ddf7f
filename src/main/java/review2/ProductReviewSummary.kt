/*
 * Summary of a product's reviews: images, a ratings list, recommended reviews, totals and average.
 * The empty companion object lets extension functions be declared on
 * ProductReviewSummary.Companion.
 */
package review2

import review.ReviewImageUrlEntity

data class ProductReviewSummary(
    val reviewImages: List<ReviewImageUrlEntity>,
    val totalImageCount: Int,
    val reviewRatingsArray : List<Int>,
    val reviewRecommendedArray : List<Review>,
    val totalReviewCount: Int,
    val ratingAvg: Double) {
    companion object
}
