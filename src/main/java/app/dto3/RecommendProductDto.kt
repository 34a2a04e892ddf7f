/*
 * Gson-mapped payload for a recommended product, where every field except keyword is nullable.
 */
package app.dto3

import com.google.gson.annotations.SerializedName

data class RecommendProductDto(
    @SerializedName("ad_purchase_id") val adPurchaseId: Int?,
    @SerializedName("product_id") val productId: Int?,
    @SerializedName("keyword") val keyword: String,
    @SerializedName("landing_link") val landingLink: String?
)
