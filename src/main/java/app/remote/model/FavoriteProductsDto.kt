/*
 * Holds one favorited product as parsed from a JSON response and maps a subset of its fields onto
 * a ProductCardEntity for display as a product card. Ranking, rating, review count and sale flags
 * pass through unchanged, while the remaining fields stay only on this DTO.
 */
package app.remote.model

import app.product4.ProductCardEntity
import com.google.gson.annotations.SerializedName

/**
 * Each property is bound to exactly one snake_case JSON key through SerializedName, with no
 * alternate spellings like those BrandDto accepts.
 */
data class FavoriteProductsDto(
    @SerializedName(value = "id")
    var id: Int,
    @SerializedName(value = "ad_purchase_index")
    var adPurchaseIndex: Int,
    @SerializedName(value = "avg_ratings")
    var avgRatings: Double,
    @SerializedName(value = "brand")
    var brand: String,
    @SerializedName(value = "buy_info")
    var buyInfo: String,
    @SerializedName(value = "category_list")
    var categoryList: String,
    @SerializedName(value = "encrypted_product_id")
    var encryptedProductId: String,
    @SerializedName(value = "goods_list")
    var goodsList: String,
    @SerializedName(value = "ingredients")
    var ingredients: Boolean,
    @SerializedName(value = "obsolete")
    var obsolete: Boolean,
    @SerializedName(value = "product_name")
    var productName: String,
    @SerializedName(value = "rank")
    var rank: Int,
    @SerializedName(value = "rank_delta")
    var rankDelta: Int,
    @SerializedName(value = "rank_delta_new")
    var rankDeltaNew: Boolean,
    @SerializedName(value = "review_count")
    var reviewCount: Int,
    @SerializedName(value = "sale")
    var sale: Boolean,
    @SerializedName(value = "update_time")
    var updateTime: Int,
    @SerializedName(value = "view_count")
    var viewCount: Int,
    @SerializedName(value = "image_url")
    var imageUrl: String,
) {
    /**
     * Drops categoryList, goodsList, ingredients, updateTime and viewCount. The single brand
     * string fills both brand and brandName, and awardTitle is always null since this DTO carries
     * no award field.
     */
    fun toProduct(): ProductCardEntity =
        ProductCardEntity(
            productId = id,
            encryptedProductId = encryptedProductId,
            name = productName,
            brand = brand,
            brandName = brand,
            reviewCount = reviewCount,
            avgRatings = avgRatings,
            adPurchaseIndex = adPurchaseIndex,
            rank = rank,
            rankDelta = rankDelta,
            rankDeltaNew = rankDeltaNew,
            buyInfo = buyInfo,
            obsolete = obsolete,
            sale = sale,
            awardTitle = null,
            imageUrl = imageUrl,
        )
}
