/*
 * Groups a selected product and its similar products under a target category name, mapping both
 * with the same per-product mapper.
 */
package app.ingredient3

import app.ingredient.SimilarIngredientProductsEntity

data class SimilarIngredientProducts(
    val productCount: Int,
    val targetCategoryName: String,
    val selectedProduct: SimilarIngredientProduct,
    val products: List<SimilarIngredientProduct>
) {
    companion object {
        /**
         * productCount is supplied by the caller, so it may differ from products.size. The
         * selected product is not added to products.
         */
        fun fromEntity(entity: SimilarIngredientProductsEntity, productCount: Int): SimilarIngredientProducts =
            SimilarIngredientProducts(
                productCount = productCount,
                targetCategoryName = entity.targetCategoryName,
                selectedProduct = SimilarIngredientProduct.fromEntity(entity.selectedProduct),
                products = entity.products.map { SimilarIngredientProduct.fromEntity(it) }
            )
    }
}
