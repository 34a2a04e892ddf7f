/*
 * Request body whose product_ids is typed Any, so its JSON follows the runtime value.
 */
package app.remote.model

import com.google.gson.annotations.SerializedName

data class FavoriteProductsRequest(
    @SerializedName(value = "product_ids")
    val productIds: Any,
)
