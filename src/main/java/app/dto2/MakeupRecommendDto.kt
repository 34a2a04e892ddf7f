package app.dto2

import app.dto2.SkinToneDto.Companion.toDomain
import app.makeup2.MakeupPersonalTagEntity
import app.makeup2.PrireTroHistoryEntity
import app.makeup2.RecommendProductEntity
import com.google.gson.annotations.SerializedName

/**
 * The user's last make-up recommendation choice: the skin tone (null when none was chosen) and
 * the make-up categories.
 */
data class MakeupRecommendHistoryDto(
    @SerializedName("skin_tone")
    val skinTone: SkinToneDto?,
    @SerializedName("categories")
    val categories: List<String>,
) {
    fun toEntity() = PrireTroHistoryEntity(
        selectedSkinTone = skinTone?.toDomain(),
        prireTroCategories = categories,
    )
}

data class MakeupPersonalTagDto(
    @SerializedName("age_group")
    val ageGroup: String,
    @SerializedName("skin_tone")
    val skinTone: String,
    @SerializedName("skin_type")
    val skinType: String,
) {
    fun toEntity() = MakeupPersonalTagEntity(ageGroup = ageGroup, skinTone = skinTone, skinType = skinType)
}

/** The product chosen for a skin tone and make-up category. */
data class MakeupRecommendRequest(
    @SerializedName("skin_tone_code")
    val skinToneCode: Int?,
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("product_id")
    val productId: Int,
)

data class MakeupRecommendProductDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("encrypted_product_id")
    val encryptedProductId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("brand_name")
    val brandName: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("review_rating")
    val reviewRating: Float,
    @SerializedName("review_count")
    val reviewCount: Int,
    @SerializedName("has_valrazo_shopping")
    val hasValraZoShopping: Boolean,
    @SerializedName("discount_rate")
    val discountRate: Int,
    @SerializedName("capacity")
    val capacity: String,
    @SerializedName("price")
    val price: Int,
) {
    fun toEntity() = RecommendProductEntity(
        id = id,
        encryptedProductId = encryptedProductId,
        name = name,
        brandName = brandName,
        imageUrl = imageUrl,
        reviewRating = reviewRating,
        reviewCount = reviewCount,
        hasValraZoShopping = hasValraZoShopping,
        discountRate = discountRate,
        capacity = capacity,
        price = price,
    )
}
