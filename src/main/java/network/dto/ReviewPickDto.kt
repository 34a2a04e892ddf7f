/*
 * Gson reads one pick into three nested parts, and toEntity flattens them into ReviewPickEntity's
 * prefixed fields such as reviewTitle, userNickname and productName. Ids, rating, product name and
 * encryptedId pass through unchanged.
 */
package network.dto

import app.home.entity.ReviewPickEntity
import com.google.gson.annotations.SerializedName

/** One review pick of the home screen (GET home/review-picks): the review, its writer and product. */
data class ReviewPickDto(
    @SerializedName("review") val review: ReviewDto,
    @SerializedName("user") val user: UserDto,
    @SerializedName("product") val product: ProductDto,
) {
    /**
     * rating is copied as-is with no range check; id becomes reviewId.
     */
    data class ReviewDto(
        @SerializedName("id") val id: Int,
        @SerializedName("title") val title: String?,
        @SerializedName("summary") val summary: String?,
        @SerializedName("image_url") val imageUrl: String?,
        @SerializedName("rating") val rating: Int,
    )

    /**
     * Both fields may be null; the writer's nickname and image then reach the entity as empty
     * strings.
     */
    data class UserDto(
        @SerializedName("nickname") val nickname: String?,
        @SerializedName("image_url") val imageUrl: String?,
    )

    /**
     * Both the numeric id and encryptedId are forwarded, as productId and encryptedProductId;
     * brandName may be null and becomes empty.
     */
    data class ProductDto(
        @SerializedName("id") val id: Int,
        @SerializedName("encrypted_id") val encryptedId: String,
        @SerializedName("name") val name: String,
        @SerializedName("brand_name") val brandName: String?,
        @SerializedName("image_url") val imageUrl: String?,
    )

    /** Missing texts and image urls become empty strings. */
    fun toEntity(): ReviewPickEntity = ReviewPickEntity(
        review = ReviewPickEntity.Review(
            reviewTitle = review.title.orEmpty(),
            reviewSummary = review.summary.orEmpty(),
            reviewImageUrl = review.imageUrl.orEmpty(),
            reviewId = review.id,
            reviewRating = review.rating,
        ),
        user = ReviewPickEntity.User(
            userNickname = user.nickname.orEmpty(),
            userImageUrl = user.imageUrl.orEmpty(),
        ),
        product = ReviewPickEntity.Product(
            productImageUrl = product.imageUrl.orEmpty(),
            productName = product.name,
            productBrandName = product.brandName.orEmpty(),
            productId = product.id,
            encryptedProductId = product.encryptedId,
        ),
    )
}
