package dto

import com.google.gson.annotations.SerializedName

/** Body of POST users/me/product-histories: the history entry and the product it points at. */
data class ProductHistoryRequest(
    @SerializedName("product_history_id") val productHistoryId: Int,
    @SerializedName("product_id") val productId: Int?,
)
