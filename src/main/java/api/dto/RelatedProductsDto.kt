/*
 * Gson response pairing a related product list with its category title.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class RelatedProductsDto(
    @SerializedName("products") val products: List<Product>,
    @SerializedName("title_category") val titleCategory: String
)
