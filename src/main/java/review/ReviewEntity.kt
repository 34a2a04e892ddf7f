/*
 * Read-only data classes hold one review with its images, author, product and brand, plus an
 * optional original product. Each nested class is scoped under the type that contains it, so
 * outside code refers to it by that path, such as ReviewEntity.Product.Brand.
 */
package review

/**
 * No property can be reassigned, so a change means building a new instance, for example with the
 * generated copy. At this level only the two popup texts and originalProduct are nullable.
 */
data class ReviewEntity(
    val id: Int,
    val rating: Int,
    val goodText: String,
    val badText: String,
    val additionText: String,
    val blind: Int,
    val createdAt: String,
    val modifiedAt: String,
    val likeCount: Int,
    val commentCount: Int,
    val isLiked: Boolean,
    val isScrapped: Boolean,
    val isFollowed: Boolean,
    val userReviewCount: Int,
    val isGgomEvent: Boolean,
    val ggomEventPopupText: String?,
    val isValidated: Boolean,
    val validationPopupText: String?,
    val images: List<Image>,
    val user: User,
    val product: Product,
    val originalProduct: OriginalProduct?
) {
    data class Image(
        val type: String,
        val thumbnailUrl: String,
        val originUrl: String
    )

    data class OriginalProduct(
        val id: Int,
        val name: String
    )

    /**
     * Name and imageUrl may be null, but brand is always required.
     */
    data class Product(
        val id: Int,
        val encryptedProductId: String,
        val name: String?,
        val imageUrl: String?,
        val brand: Brand
    ) {
        data class Brand(
            val id: Int,
            val fullName: String
        )
    }

    data class User(
        val id: Int,
        val nickname: String?,
        val imageUrl: String?,
        val gender: String?,
        val birthYear: Int?,
        val isActive: Boolean,
        val isAdmin: Boolean,
        val profileOptions: List<ProfileOptions>
    ) {
        data class ProfileOptions(
            val id: Int,
            val optionKey: String,
            val optionName: String
        )
    }
}
