/*
 * Describes one cosmetic product in a comparison as Gson reads it, with snake_case JSON keys
 * mapped onto camelCase properties. The toCompareCosmetic extension turns it into a
 * CompareCosmeticEntity.
 */
package compare.dto

import com.google.gson.annotations.SerializedName

/**
 * keywords and ranks are declared as ArrayList, while the other lists use List. The three
 * skin-type fields share SkinTypeDto. The last five properties are nullable, so they hold null
 * when the JSON carries null or omits the key.
 */
data class CompareCosmeticDto(
    @SerializedName("product_index") val productIndex: Int,
    @SerializedName("encrypted_product_index") val encryptedProductIndex: String,
    @SerializedName("img_url") val imgUrl: String,
    @SerializedName("brand_name") val brandName: String,
    @SerializedName("brand") val brand: String,
    @SerializedName("name") val name: String,
    @SerializedName("sub_product_index") val subProductIndex: Int,
    @SerializedName("review_count") val reviewCount: Int,
    @SerializedName("keywords") val keywords: ArrayList<KeywordDto>,
    @SerializedName("ranks") val ranks: ArrayList<RankingDto>,
    @SerializedName("twenty_count") val twentyCount: Int,
    @SerializedName("allergy_count") val allergyCount: Int,
    @SerializedName("skin_type_oily") val skinTypeOily: SkinTypeDto,
    @SerializedName("skin_type_dry") val skinTypeDry: SkinTypeDto,
    @SerializedName("skin_type_sensitive") val skinTypeSensitive: SkinTypeDto,
    @SerializedName("cosmedical") val cosmedical: List<String>,
    @SerializedName("sale_goods_index_list") val saleGoodsIndexList: List<Int>,
    @SerializedName("sub_product_name") val subProductName: String?,
    @SerializedName("avg_ratings") val avgRatings: Double?,
    @SerializedName("price") val price: String?,
    @SerializedName("discount_rate") val discountRate: String?,
    @SerializedName("unit") val unit: String?
)
