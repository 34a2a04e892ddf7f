package app.ingredient

/**
 * The main ingredients a similar product shares with the selected one, and how many match.
 */
data class MatchedIngredientInfoEntity(
    val mainIngredients: List<Ingredient>,
    val matchedCount: Int,
)
