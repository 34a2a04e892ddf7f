/*
 * Gson model of the combined search's result counts, one count for each of brands, goods, products
 * and reviews.
 */
package app.dto3

import com.google.gson.annotations.SerializedName

data class TextSearchAllItemsCountDto(
    @SerializedName("brands") val brands: Int,
    @SerializedName("goods") val goods: Int,
    @SerializedName("products") val products: Int,
    @SerializedName("reviews") val reviews: Int
)
