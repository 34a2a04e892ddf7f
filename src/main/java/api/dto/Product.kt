/*
 * Gson-mapped product summary holding brand name, numeric and encrypted identifiers, image URL and
 * name, read from snake_case JSON keys.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class Product(
    @SerializedName("brand_name") val brandName: String,
    @SerializedName("encrypted_product_id") val encryptedProductId: String,
    @SerializedName("id") val id: Int,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("name") val name: String
)
