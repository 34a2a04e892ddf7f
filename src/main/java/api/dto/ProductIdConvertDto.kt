/*
 * Pairs a numeric product id with its encrypted form, and either may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ProductIdConvertDto(
    @SerializedName("id") val productId: Int?,
    @SerializedName("encrypted_product_id") val encryptedProductId: String?
)
