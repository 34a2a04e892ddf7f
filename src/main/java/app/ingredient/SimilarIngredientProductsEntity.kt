/*
 * Bundles one selected product and a product list with a target category name.
 */
package app.ingredient

data class SimilarIngredientProductsEntity(
    val targetCategoryName: String,
    val selectedProduct: SimilarIngredientProductEntity,
    val products: List<SimilarIngredientProductEntity>,
)
