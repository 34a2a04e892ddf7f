/*
 * Gson model of an ingredient search hint that pairs a required ingredient id with its keyword.
 */
package app.dto3

import com.google.gson.annotations.SerializedName

data class IngredientSearchHintDto(
    @SerializedName("ingredient_id") val id: Int,
    @SerializedName("keyword") val keyword: String
)
