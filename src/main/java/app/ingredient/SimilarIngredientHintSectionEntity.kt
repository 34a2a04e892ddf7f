package app.ingredient

/**
 * A titled row of products shown as a hint to compare ingredients.
 */
data class SimilarIngredientHintSectionEntity(
    val title: String,
    val products: List<SimilarIngredientHintProductEntity>,
)
