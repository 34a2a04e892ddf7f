/*
 * Reduces an ingredient entity to a name-only value, dropping every other entity field.
 */
package app.ingredient3

import app.ingredient.Ingredient

data class SimilarIngredient(
    val name: String
) {
    companion object {
        fun fromEntity(entity: Ingredient): SimilarIngredient = SimilarIngredient(
            name = entity.name
        )
    }
}
