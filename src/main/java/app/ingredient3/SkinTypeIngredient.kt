/*
 * Pairs a skin condition with this package's own Ingredient type.
 */
package app.ingredient3

data class SkinTypeIngredient(
    val skinType: SkinCondition,
    val ingredient: Ingredient,
)
