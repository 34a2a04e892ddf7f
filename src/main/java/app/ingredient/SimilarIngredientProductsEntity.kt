package app.ingredient

/**
 * The selected product and the products with similar ingredients in the target category.
 */
data class SimilarIngredientProductsEntity(
    val targetCategoryName: String,
    val selectedProduct: SimilarIngredientProductEntity,
    val products: List<SimilarIngredientProductEntity>,
)
