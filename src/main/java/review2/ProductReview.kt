/*
 * Groups product metadata and review metadata, either of which may be null, with a review list.
 */
package review2

data class ProductReview(
    val productMetaData: ProductMetadata?,
    val productReviewMetaData: ProductReviewMetadata?,
    val reviewList: List<Review>,
)
