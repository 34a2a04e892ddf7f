package dto

import com.google.gson.annotations.SerializedName

/** Body of PUT users/me/products: the ids of the products the user registered as in use (my page's item pick). */
data class MyProductsRequest(
    @SerializedName("product_ids") val productIds: List<Int>,
)
