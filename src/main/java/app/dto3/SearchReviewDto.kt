/*
 * Gson DTOs for a searched review with nested product and user data, each level converting itself
 * into the matching SearchReviewEntity type. Conversion runs top-down: the review calls the
 * product and user mappers, and the user calls the property mapper.
 */
package app.dto3

import app.product4.SearchReviewEntity
import com.google.gson.annotations.SerializedName

/**
 * Only imageUrl is declared nullable at this level; the other fields are typed as always present.
 */
data class SearchReviewDto(
    @SerializedName("id")
    var id: Int,

    @SerializedName("image_url")
    var imageUrl: String?,

    @SerializedName("image_count")
    var imageCount: Int,

    @SerializedName("review_contents")
    var contents: String,

    @SerializedName("rating")
    var rating: Int,

    @SerializedName("product")
    var product: ProductDto,

    @SerializedName("user")
    var user: UserDto,

    @SerializedName("is_advertising")
    var isAdvertising: Boolean,

    @SerializedName("update_at")
    var updateTime: String
) {
    /**
     * updateTime is handed over as raw text under updateTimeText, without parsing.
     */
    fun toReviewModel() =
        SearchReviewEntity(
            id = id,
            imageUrl = imageUrl,
            imageCount = imageCount,
            contents = contents,
            rating = rating,
            product = product.toProductModel(),
            user = user.toUserModel(),
            isAdvertising = isAdvertising,
            updateTimeText = updateTime
        )

    data class ProductDto(
        @SerializedName("encrypted_product_id")
        var encryptedId: String,

        @SerializedName("name")
        var name: String,

        @SerializedName("brand_name")
        var brandName: String,

        @SerializedName("image_url")
        var imageUrl: String?
    ) {
        // Arguments are positional, so their order must match the Product constructor:
        // encryptedId, name, brandName, imageUrl.
        fun toProductModel() = SearchReviewEntity.Product(encryptedId, name, brandName, imageUrl)
    }

    data class UserDto(
        @SerializedName("name")
        var name: String?,

        @SerializedName("gender")
        var gender: String?,

        @SerializedName("age_group")
        var ageGroup: PropertyDto?,

        @SerializedName("skin_type")
        var skinType: PropertyDto?,

        @SerializedName("personal_color")
        var personalColor: PropertyDto?
    ) {
        /**
         * Each of the three properties maps to null when absent from the JSON, and the positional
         * order must match the User constructor.
         */
        fun toUserModel() = SearchReviewEntity.User(name, gender, ageGroup?.toPropertyModel(), skinType?.toPropertyModel(), personalColor?.toPropertyModel())

        /**
         * A key and value pair describing one user attribute such as age group or skin type.
         */
        data class PropertyDto(
            @SerializedName("key")
            var key: String,

            @SerializedName("value")
            var value: String
        ) {
            fun toPropertyModel() = SearchReviewEntity.User.Property(key, value)
        }
    }
}
