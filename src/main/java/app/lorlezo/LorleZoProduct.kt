package app.lorlezo

import com.google.gson.annotations.SerializedName

/**
 * A product shown with a LorleZo video ad.
 */
data class LorleZoProduct(
    @SerializedName("index")
    val index: Int,
    @SerializedName("encryptedProductId")
    val encryptedProductId: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("brandName")
    val brandName: String,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("price")
    val price: Int?
)
