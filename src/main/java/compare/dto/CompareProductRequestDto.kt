/*
 * Gson request body naming one product by snake_case index keys, where the sub-product index may
 * be null.
 */
package compare.dto

import com.google.gson.annotations.SerializedName

data class CompareProductRequestDto(
    @SerializedName("product_index") val productIndex: Int,
    @SerializedName("encrypted_product_index") val encryptedProductIndex: String,
    @SerializedName("sub_product_index") val subProductIndex: Int?
)
