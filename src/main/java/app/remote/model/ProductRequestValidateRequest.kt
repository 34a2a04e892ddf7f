/*
 * Request body for validating a product request in a given mode. The brand and product names may
 * be null.
 */
package app.remote.model

import com.google.gson.annotations.SerializedName

data class ProductRequestValidateRequest(
    @SerializedName("mode")
    val mode: String,
    @SerializedName("brand_name")
    val brandName: String?,
    @SerializedName("product_name")
    val productName: String?,
)
