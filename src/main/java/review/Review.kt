/*
 * Holds one fetched review with its texts, rating, images, product and any blind reasons, as plain
 * read-only values.
 */
package review

class Review(
    val reviewId: Int,
    val rating: Float,
    val goodText: String,
    val badText: String,
    val additionText: String,
    val likeCount: Int,
    val flagged: Boolean,
    val images: List<Image>,
    val product: Product,
    val blindReasons: List<BlindReason>
) {
    data class Image(
        val type: String,
        val thumbnailUrl: String,
        val originUrl: String
    ) {
        /**
         * True only when the type string equals the literal label compared here exactly, with no
         * trimming or case folding.
         */
        val isOther: Boolean
            get() = this.type == "기타"
    }

    /**
     * Name and image URL may be null, while the ids and encrypted id are always present.
     */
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
