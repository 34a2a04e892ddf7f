package dto

import com.google.gson.annotations.SerializedName

/** Body of the product-history delete: comma-joined product ids, or "all". */
data class UserIdRequest(
    @SerializedName("product_ids") val productIds: String,
)
