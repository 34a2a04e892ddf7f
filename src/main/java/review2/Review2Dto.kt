package review2

import com.google.gson.annotations.SerializedName
import review.ReviewEntity

/**
 * Dates stay as the raw createdAt and modifiedAt strings, and blind stays an Int, because the
 * mapper passes them through without parsing. The two popup texts and originalProduct are the only
 * nullable fields at this level.
 */
data class Review2Dto(
    @SerializedName("id")
    var id: Int,
    @SerializedName("rating")
    var rating: Int,
    @SerializedName("good_text")
    var goodText: String,
    @SerializedName("bad_text")
    var badText: String,
    @SerializedName("addition_text")
    var additionText: String,
    @SerializedName("blind")
    var blind: Int,
    @SerializedName("created_at")
    var createdAt: String,
    @SerializedName("modified_at")
    var modifiedAt: String,
    @SerializedName("like_count")
    var likeCount: Int,
    @SerializedName("comment_count")
    var commentCount: Int,
    @SerializedName("is_liked")
    var isLiked: Boolean,
    @SerializedName("is_scrapped")
    var isScrapped: Boolean,
    @SerializedName("is_followed")
    var isFollowed: Boolean,
    @SerializedName("user_review_count")
    var userReviewCount: Int,
    @SerializedName("is_ggom_event")
    var isGgomEvent: Boolean,
    @SerializedName("ggom_event_popup_text")
    var ggomEventPopupText: String?,
    @SerializedName("is_validated")
    var isValidated: Boolean,
    @SerializedName("validation_popup_text")
    var validationPopupText: String?,
    @SerializedName("images")
    var images: List<Image>,
    @SerializedName("user")
    var user: User,
    @SerializedName("product")
    var product: Product,
    @SerializedName("original_product")
    var originalProduct: OriginalProduct?
) {
    /**
     * Holds one review image with two URLs for the same picture, a thumbnail and the full-size
     * origin.
     */
    data class Image(
        @SerializedName("type")
        var type: String,
        @SerializedName("thumbnail_url")
        var thumbnailUrl: String,
        @SerializedName("origin_url")
        var originUrl: String
    ) {
        /**
         * Copies all three strings into the domain image; nothing is checked or rewritten.
         */
        fun toDomain(): ReviewEntity.Image {
            return ReviewEntity.Image(
                type = type,
                thumbnailUrl = thumbnailUrl,
                originUrl = originUrl
            )
        }
    }

    /**
     * Describes the review author. Nickname, image, gender and birth year are nullable and stay
     * null in the domain user, while the active and admin flags are required.
     */
    data class User(
        @SerializedName("id")
        var id: Int,
        @SerializedName("nickname")
        var nickname: String?,
        @SerializedName("image_url")
        var imageUrl: String?,
        @SerializedName("gender")
        var gender: String?,
        @SerializedName("birth_year")
        var birthYear: Int?,
        @SerializedName("is_active")
        var isActive: Boolean,
        @SerializedName("is_admin")
        var isAdmin: Boolean,
        @SerializedName("profile_options")
        var profileOptions: List<ProfileOptions>
    ) {
        /**
         * Holds one profile option as a key and a display name, each paired with an id.
         */
        data class ProfileOptions(
            @SerializedName("id")
            var id: Int,
            @SerializedName("option_key")
            var optionKey: String,
            @SerializedName("option_name")
            var optionName: String
        ) {
            /**
             * Copies the option into its domain form field by field.
             */
            fun toDomain(): ReviewEntity.User.ProfileOptions {
                return ReviewEntity.User.ProfileOptions(
                    id = id,
                    optionKey = optionKey,
                    optionName = optionName
                )
            }
        }

        fun toDomain(): ReviewEntity.User {
            return ReviewEntity.User(
                id = id,
                nickname = nickname,
                imageUrl = imageUrl,
                gender = gender,
                birthYear = birthYear,
                isActive = isActive,
                isAdmin = isAdmin,
                profileOptions = profileOptions.map { it.toDomain() }
            )
        }
    }

    /**
     * Holds the reviewed product, which carries both a numeric id and an encrypted id string. Its
     * name and image may be null, but a brand is required.
     */
    data class Product(
        @SerializedName("id")
        var id: Int,
        @SerializedName("encrypted_product_id")
        var encryptedProductId: String,
        @SerializedName("name")
        var name: String?,
        @SerializedName("image_url")
        var imageUrl: String?,
        @SerializedName("brand")
        var brand: Brand
    ) {
        /**
         * Holds the brand, reduced to an id and its full name.
         */
        data class Brand(
            @SerializedName("id")
            var id: Int,
            @SerializedName("full_name")
            var fullName: String
        ) {
            /**
             * Copies the brand into its domain form.
             */
            fun toDomain(): ReviewEntity.Product.Brand {
                return ReviewEntity.Product.Brand(
                    id = id,
                    fullName = fullName
                )
            }
        }

        fun toDomain(): ReviewEntity.Product {
            return ReviewEntity.Product(
                id = id,
                encryptedProductId = encryptedProductId,
                name = name,
                imageUrl = imageUrl,
                brand = brand.toDomain()
            )
        }
    }

    /**
     * Holds a second product reference, stored separately from product and kept as a minimal id
     * and name.
     */
    data class OriginalProduct(
        @SerializedName("id")
        var id: Int,
        @SerializedName("name")
        var name: String
    ) {
        /**
         * Copies the id and name into the domain type.
         */
        fun toDomain(): ReviewEntity.OriginalProduct {
            return ReviewEntity.OriginalProduct(
                id = id,
                name = name
            )
        }
    }
}
