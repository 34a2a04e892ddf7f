/*
 * Holds the shared product details read by Gson and turns them into a CommonInfoEntity. The nested
 * brand, category, ranking and goods DTOs are converted with their own mapper methods.
 */
package compare.dto

import app.search.entity.CommonInfoEntity
import com.google.gson.annotations.SerializedName

data class CommonInfoDto(
    @SerializedName("brand") val brand: BrandDto,
    @SerializedName("categories") val categories: List<CategoryDto>,
    @SerializedName("rankings") val rankings: List<RankingDto2>,
    @SerializedName("sale_goods_list") val saleGoodsList: List<GoodsDto>,
    @SerializedName("review_count") val reviewCount: Int,
    @SerializedName("review_rating") val reviewRating: Float,
    @SerializedName("price") val price: Int?,
    @SerializedName("capacity_with_quantity") val capacityWithQuantity: String?,
    @SerializedName("product_image_url") val productImageUrl: String?
) {
    /**
     * Each list is mapped element by element, so order is kept and an empty list gives an empty
     * list. The JSON key sale_goods_list ends up in goodsList, and review_rating ends up in
     * reviewRatings.
     */
    fun toCommonInfo(): CommonInfoEntity {
        return CommonInfoEntity(
            brand = brand.toBrand(),
            categories = categories.map { it.toCategory() },
            rankings = rankings.map { it.toEntity() },
            goodsList = saleGoodsList.map { it.toGoods() },
            reviewCount = reviewCount,
            reviewRatings = reviewRating,
            price = price,
            capacityWithQuantity = capacityWithQuantity,
            productImageUrl = productImageUrl
        )
    }
}
