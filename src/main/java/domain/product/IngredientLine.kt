package domain.product

import app.model.Material

/**
 * One ingredient across the compared products: one amount per slot (three slots, an empty amount
 * where a product lacks it), and the material that holds the ingredient.
 */
data class IngredientLine(
    val ingredientId: Int,
    val name: String,
    val recommendedDailyIntake: String?,
    val ingredientAmounts: List<IngredientAmount>,
    val material: Material,
)
