package dto

import com.google.gson.annotations.SerializedName

/** Body of POST users/me/ingredient-histories: the ingredient the user looked at. */
data class IngredientHistoryRequest(
    @SerializedName("ingredient_id") val ingredientId: Int,
)
