/*
 * Turns a hint-section entity into a titled group of hint products.
 */
package app.ingredient3

import app.ingredient.SimilarIngredientHintSectionEntity

data class SimilarIngredientHintSection(
    val title: String,
    val products: List<SimilarIngredientHintProduct>
) {
    companion object {
        /**
         * Each product entity is mapped in turn, so order and count match the entity list, and an
         * empty list stays empty.
         */
        fun fromEntity(entity: SimilarIngredientHintSectionEntity): SimilarIngredientHintSection =
            SimilarIngredientHintSection(
                title = entity.title,
                products = entity.products.map { SimilarIngredientHintProduct.fromEntity(it) }
            )
    }
}
