/*
 * Pairs a list of main ingredients with a separate matched-ingredient count.
 */
package app.ingredient

data class MatchedIngredientInfoEntity(
    val mainIngredients: List<Ingredient>,
    val matchedCount: Int,
)
