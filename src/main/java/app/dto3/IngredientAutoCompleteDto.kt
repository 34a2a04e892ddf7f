/*
 * Gson model of an ingredient autocomplete entry: a keyword with an optional, private ingredient
 * id.
 */
package app.dto3

import com.google.gson.annotations.SerializedName

data class IngredientAutoCompleteDto(
    @SerializedName("ingredient_id") private val ingredientId: Int?,
    @SerializedName("keyword") val keyword: String
)
