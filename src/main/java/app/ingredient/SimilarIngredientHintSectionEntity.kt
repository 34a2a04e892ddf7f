/*
 * Groups hint products under a single section title string.
 */
package app.ingredient

data class SimilarIngredientHintSectionEntity(
    val title: String,
    val products: List<SimilarIngredientHintProductEntity>,
)
