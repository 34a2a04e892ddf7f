/*
 * Pairs a review list with a totalCount; nothing here ties totalCount to the list's size.
 */
package review2

data class ProductReviews(
    val reviews: List<Review>,
    val totalCount: Int,
)
