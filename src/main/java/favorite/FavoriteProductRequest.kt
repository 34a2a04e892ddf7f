package favorite

import com.google.gson.annotations.SerializedName

/** Body of POST users/me/favorite-folders/{folder_id}/products: the product to add. */
data class FavoriteProductRequest(
    @SerializedName("product_id") val productId: Int,
)
