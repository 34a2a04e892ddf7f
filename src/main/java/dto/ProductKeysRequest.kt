package dto

import com.google.gson.annotations.SerializedName

/** Body of PUT users/me/product-keys: the product keys the user registered. */
data class ProductKeysRequest(
    @SerializedName("product_keys") val productKeys: List<String>?,
)
