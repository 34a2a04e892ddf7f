/*
 * Gson-mapped record of one past product request, holding its status text, product identity and
 * failure reason. productId and imageUrl may be null, while the other fields are declared
 * non-null.
 */
package app.remote.model

import com.google.gson.annotations.SerializedName

data class ProductRequestHistory(
    @SerializedName("status")
    val status: String,
    @SerializedName("brand")
    val brand: String,
    @SerializedName("product_name")
    val productName: String,
    @SerializedName("encrypted_product_id")
    val encryptedProductId: String,
    @SerializedName("product_id")
    val productId: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("fail_reason")
    val failReason: String,
) {
    companion object {
    }
}
