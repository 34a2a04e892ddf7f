package review

/**
 * A review as the review-detail API gives it for editing: texts, rating, blind state and reasons,
 * images, the recommend flag and the product. Counts, user and dates are not part of it.
 */
data class ReviewNew(
    val reviewId: Int,
    val rating: Float,
    val goodText: String,
    val badText: String,
    val additionText: String,
    val blind: Int,
    val blindReason: List<BlindReason>,
    val reviewImage: List<ReviewImage>,
    val isRecommended: Boolean,
    val product: Product
) {
    data class ReviewImage(
        val type: String,
        val thumbnailUrl: String,
        val originUrl: String
    )

    data class Product(
        val productId: Int,
        val encryptedId: String,
        val name: String?,
        val imageUrl: String?,
        val brand: Brand
    ) {
        data class Brand(
            val id: Int,
            val fullName: String
        )
    }

    data class BlindReason(
        val title: String,
        val description: String
    )
}
