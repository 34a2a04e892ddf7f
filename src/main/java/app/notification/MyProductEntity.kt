/*
 * User's product card; review and sale fields default to unreviewed, no review, no rating and not
 * on sale.
 */
package app.notification

data class MyProductEntity(
    val id: Int,
    val encryptedId: String,
    val productName: String,
    val imageUrl: String,
    val brandId: Int,
    val brandName: String,
    val isReviewed: Boolean = false,
    val reviewId: Int? = null,
    val reviewRating: Int? = null,
    val isSale: Boolean = false
)
