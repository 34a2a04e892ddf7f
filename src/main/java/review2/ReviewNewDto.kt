/*
 * Holds one review as decoded by Gson, with each property bound to a snake_case JSON key through
 * @SerializedName, and converts it into two domain shapes. toReviewNew builds the lighter
 * ReviewNew from the rating, texts, blind data, images, recommendation flag and product. toReview
 * builds the full ReviewDetailEntity, which also carries the dates, counters, flags, user and
 * popup texts. Each nested class converts itself, and the parent reaches it through map over a
 * list or a direct call. All properties are vals, so nothing is mutated and the converters can be
 * called in any order.
 */
package review2

import com.google.gson.annotations.SerializedName
import review.ReviewDetailEntity
import review.ReviewNew

/**
 * Among the top-level properties only ggomEventPopupText and validationPopupText are nullable;
 * both converters copy every value as is, without defaults.
 */
data class ReviewNewDto(
    @SerializedName("id")
    val reviewId: Int,
    @SerializedName("rating")
    val rating: Float,
    @SerializedName("good_text")
    val goodText: String,
    @SerializedName("bad_text")
    val badText: String,
    @SerializedName("addition_text")
    val additionText: String,
    @SerializedName("blind")
    val blind: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("modified_at")
    val modifiedAt: String,
    @SerializedName("like_count")
    val likeCount: Int,
    @SerializedName("comment_count")
    val commentCount: Int,
    @SerializedName("is_liked")
    val isLiked: Boolean,
    @SerializedName("is_scrapped")
    val isScrapped: Boolean,
    @SerializedName("is_followed")
    val isFollowed: Boolean,
    @SerializedName("user_review_count")
    val userReviewCount: Int,
    @SerializedName("is_ggom_event")
    val isGgomEvent: Boolean,
    @SerializedName("ggom_event_popup_text")
    val ggomEventPopupText: String?,
    @SerializedName("is_validated")
    val isValidated: Boolean,
    @SerializedName("validation_popup_text")
    val validationPopupText: String?,
    @SerializedName("is_recommended")
    val isRecommended: Boolean,
    @SerializedName("images")
    val images: List<Image>,
    @SerializedName("user")
    val user: User,
    @SerializedName("product")
    val product: Product,
    @SerializedName("blind_reasons")
    val blindReasons: List<BlindReason>
){
    /**
     * A picture attached to the review; both converters copy the same three strings, differing
     * only in the target type, ReviewNew.ReviewImage or ReviewDetailEntity.Image.
     */
    data class Image(
        @SerializedName("type")
        val type: String,
        @SerializedName("thumbnail_url")
        val thumbnailUrl: String,
        @SerializedName("origin_url")
        val originUrl: String
    ){
        fun toReviewNew(): ReviewNew.ReviewImage{
            return ReviewNew.ReviewImage(
                type = type,
                thumbnailUrl = thumbnailUrl,
                originUrl = originUrl
            )
        }
        fun toReview(): ReviewDetailEntity.Image{
            return ReviewDetailEntity.Image(
                type = type,
                thumbnailUrl = thumbnailUrl,
                originUrl = originUrl
            )
        }
    }



    /**
     * The review's author, used only by toReview, since toReviewNew leaves the user out. Nickname,
     * image, gender and birth year are nullable and stay null when absent.
     */
    data class User(
        @SerializedName("id")
        val id: Int,
        @SerializedName("nickname")
        val nickname: String?,
        @SerializedName("image_url")
        val imageUrl: String?,
        @SerializedName("gender")
        val gender: String?,
        @SerializedName("birth_year")
        val birthYear: Int?,
        @SerializedName("is_active")
        val isActive: Boolean,
        @SerializedName("is_admin")
        val isAdmin: Boolean,
        @SerializedName("profile_options")
        val profileOptions: List<ProfileOptions>
    ){
        /**
         * One of the author's profile options, copied field for field into the detail entity's
         * matching nested type.
         */
        data class ProfileOptions(
            @SerializedName("id")
            val id : Int,
            @SerializedName("option_key")
            val optionKey: String,
            @SerializedName("option_name")
            val optionName: String
        ){
            fun toReview(): ReviewDetailEntity.User.ProfileOptions{
                return  ReviewDetailEntity.User.ProfileOptions(
                    id = id,
                    optionKey = optionKey,
                    optionName = optionName
                )
            }
        }

        /**
         * Converts each profile option in list order; an empty option list yields an empty list.
         */
        fun toReview(): ReviewDetailEntity.User {
            return ReviewDetailEntity.User(
                id = id,
                nickname = nickname,
                imageUrl = imageUrl,
                gender = gender,
                birthYear = birthYear,
                isActive = isActive,
                isAdmin = isAdmin,
                profileOptions = profileOptions.map { it.toReview() }
            )
        }
    }

    /**
     * The reviewed product. The JSON key id lands in productId and encrypted_product_id in
     * encryptedId, and the two converters name these differently on output.
     */
    data class Product(
        @SerializedName("id")
        val productId: Int,
        @SerializedName("encrypted_product_id")
        val encryptedId: String,
        @SerializedName("name")
        val name: String?,
        @SerializedName("image_url")
        val imageUrl: String?,
        @SerializedName("brand")
        val brand: Brand
    ) {

        data class Brand(
            @SerializedName("id")
            val id: Int,
            @SerializedName("full_name")
            val fullName: String
        ) {
            fun toReviewNew(): ReviewNew.Product.Brand {
                return ReviewNew.Product.Brand(
                    id = id,
                    fullName = fullName
                )
            }

            fun toReview(): ReviewDetailEntity.Product.Brand {
                return ReviewDetailEntity.Product.Brand(
                    id = id,
                    fullName = fullName
                )
            }
        }

        /**
         * Keeps the names productId and encryptedId, unlike toReview.
         */
        fun toReviewNew(): ReviewNew.Product{
            return ReviewNew.Product(
                productId = productId,
                encryptedId = encryptedId,
                name = name,
                imageUrl = imageUrl,
                brand = brand.toReviewNew()
            )
        }
        /**
         * Writes productId to id and encryptedId to encryptedProductId, the names the detail
         * entity uses.
         */
        fun toReview(): ReviewDetailEntity.Product{
            return ReviewDetailEntity.Product(
                id = productId,
                encryptedProductId = encryptedId,
                name = name,
                imageUrl = imageUrl,
                brand = brand.toReview()
            )
        }
    }


    /**
     * One reason shown for a blinded review, with the title and description copied unchanged into
     * either target.
     */
    data class BlindReason(
        @SerializedName("title")
        val title: String,
        @SerializedName("description")
        val description: String
    ) {
        fun toReviewNew(): ReviewNew.BlindReason{
            return ReviewNew.BlindReason(
                title = title,
                description = description
            )
        }
        fun toReview(): ReviewDetailEntity.BlindReason{
            return ReviewDetailEntity.BlindReason(
                title = title,
                description = description
            )
        }
    }

    /**
     * Builds the compact model, keeping the rating as a Float and leaving out the dates, counts,
     * like, scrap and follow flags, event and validation data, and the user. The blindReasons and
     * images lists go to blindReason and reviewImage in their original order.
     */
    fun toReviewNew(): ReviewNew{
        return ReviewNew(
            reviewId = reviewId,
            rating = rating,
            goodText = goodText,
            badText = badText,
            additionText = additionText,
            blind = blind,
            blindReason = blindReasons.map { it.toReviewNew() },
            reviewImage = images.map { it.toReviewNew() },
            isRecommended = isRecommended,
            product = product.toReviewNew()
        )
    }

    /**
     * Builds the full detail entity. toInt narrows the rating by dropping the fraction, so 4.5
     * becomes 4 and 0.9 becomes 0, while toReviewNew keeps the Float. Each list and nested object
     * is converted by its own toReview.
     */
    fun toReview(): ReviewDetailEntity {
        return ReviewDetailEntity(
            id = reviewId,
            rating = rating.toInt(),
            goodText = goodText,
            badText = badText,
            additionText = additionText,
            blind = blind,
            createdAt = createdAt,
            modifiedAt = modifiedAt,
            likeCount = likeCount,
            commentCount = commentCount,
            isLiked = isLiked,
            isScrapped = isScrapped,
            isFollowed = isFollowed,
            userReviewCount = userReviewCount,
            isGgomEvent = isGgomEvent,
            ggomEventPopupText = ggomEventPopupText,
            isValidated = isValidated,
            validationPopupText = validationPopupText,
            images = images.map { it.toReview() },
            user = user.toReview(),
            product = product.toReview(),
            blindReasons = blindReasons.map { it.toReview() },
            isRecommended = isRecommended
        )
    }
}
