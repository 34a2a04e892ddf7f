package review3

import app.entity.ProductVersion1Entity
import review.ReviewNew

/**
 * The review form apart from its texts and photos: the chosen product, the rating, the
 * recommendation and the points the guide offers. reviewId stays -1 until an existing review is
 * loaded; categoryId is the encrypted product id the draft is stored under.
 */
data class ReviewWriteState(
    val reviewId: Int = -1,
    val categoryId: String? = null,
    val product: Product? = null,
    val rating: Int = 0,
    val ratingGuide: Int = 0,
    val isRecommended: Boolean? = null,
    val photoPoint: Int? = null,
    val shoppingPoint: Int? = null,
    val maxImageCount: Int = 10,
    val infoText: String = "",
    val status: ReviewStatus = ReviewStatus.NORMAL,
    val blindReasons: List<String> = emptyList(),
) {
    val ratingValue: Float
        get() = rating.toFloat()

    val isProductSelected: Boolean
        get() = product != null

    val isRatingSelected: Boolean
        get() = rating > 0

    // Codes above zero are blinded, excluded or sent back for changes; zero and below are shown.
    val isBlind: Boolean
        get() = status.code > 0

    data class Product(
        val id: Int,
        val encryptedId: String,
        val brandName: String,
        val productName: String,
        val imageUrl: String,
    )

    companion object {
        fun fromReviewProduct(product: ReviewNew.Product) = Product(
            id = product.productId,
            encryptedId = product.encryptedId,
            brandName = product.brand.fullName,
            productName = product.name ?: "",
            imageUrl = product.imageUrl ?: "",
        )

        fun fromProductEntity(product: ProductVersion1Entity) = Product(
            id = product.id,
            encryptedId = product.encryptedProductId,
            brandName = product.brand.fullName,
            productName = product.name ?: "",
            imageUrl = product.imageUrl,
        )
    }
}
