/*
 * Describes one prize of an ad event, read by Gson from JSON; amount stays a string and type maps
 * to ItemKind.
 */
package app.event.content

import com.google.gson.annotations.SerializedName

data class Prize(
    @SerializedName("encrypted_product_id") val encryptedProductId: String,
    @SerializedName("product_name") val name: String,
    @SerializedName("product_image_url") val imageUrl: String,
    @SerializedName("type") val type: ItemKind,
    @SerializedName("amount") val amount: String
)
