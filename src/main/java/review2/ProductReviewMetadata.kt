/*
 * Holds a limit number, a filtered total count and a list of integer review ratings.
 */
package review2

data class ProductReviewMetadata(
    val limitedReviewNumber: Int,
    val filterTotalCount: Int,
    val reviewRatings: List<Int>,
)
