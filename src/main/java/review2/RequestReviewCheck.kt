/*
 * Gson request body that sends the product id under the encrypted_product_id key.
 */
package review2

import com.google.gson.annotations.SerializedName

data class RequestReviewCheck (
    @SerializedName("encrypted_product_id")
    val encryptedProductId: String,
)
