/*
 * Holds a picked review's text, rating, author and linked product, flattened into one model for
 * display.
 */
package app.review

data class ReviewPick(
    val reviewTitle: String,
    val reviewSummary: String,
    val reviewImageUrl: String,
    val reviewId: Int,
    val reviewRating: Int,
    val userNickname: String,
    val userImageUrl: String,
    val productImageUrl: String,
    val productName: String,
    val productBrandName: String,
    val productId: Int,
    val encryptedProductId: String,
)
