/*
 * Gson model of the combined search result, holding the brand, goods, product and review lists
 * side by side.
 */
package app.dto3

import app.brand.model.BrandDto
import com.google.gson.annotations.SerializedName

data class TextSearchAllDto(
    @SerializedName("brands") val brands: List<BrandDto>,
    @SerializedName("goods") val goods: List<GoodsDto>,
    @SerializedName("products") val products: List<ProductResponse>,
    @SerializedName("reviews") val reviews: List<SearchReviewDto>
)
