/*
 * Holds a similar product's id and image URL as read by Gson.
 */
package app.ingredient.data

import com.google.gson.annotations.SerializedName

data class IngredientSimilarProductDto(
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("image_url")
    val imageUrl: String
)
