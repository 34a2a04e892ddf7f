/*
 * Immutable review pick bundling a review, its author and the reviewed product as nested values.
 */
package app.home.entity

data class ReviewPickEntity(
    val review: Review,
    val user: User,
    val product: Product,
) {
    data class User(
        val userNickname: String,
        val userImageUrl: String,
    )

    data class Review(
        val reviewTitle: String,
        val reviewSummary: String,
        val reviewImageUrl: String,
        val reviewId: Int,
        val reviewRating: Int,
    )

    data class Product(
        val productImageUrl: String,
        val productName: String,
        val productBrandName: String,
        val productId: Int,
        val encryptedProductId: String,
    )
}
