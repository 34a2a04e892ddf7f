/*
 * Copies a hint-product entity into an immutable value for hint sections, renaming productId to id
 * and passing every other field through unchanged.
 */
package app.ingredient3

import app.ingredient.SimilarIngredientHintProductEntity

data class SimilarIngredientHintProduct(
    val id: Int,
    val name: String,
    val brandName: String,
    val imageUrl: String?,
    val reviewRatings: Float,
    val reviewCount: Int
) {
    companion object {
        /**
         * The hint-section mapper calls this once per product; a null imageUrl stays null.
         */
        fun fromEntity(entity: SimilarIngredientHintProductEntity): SimilarIngredientHintProduct =
            SimilarIngredientHintProduct(
                id = entity.productId,
                name = entity.name,
                brandName = entity.brandName,
                imageUrl = entity.imageUrl,
                reviewRatings = entity.reviewRatings,
                reviewCount = entity.reviewCount
            )
    }
}
