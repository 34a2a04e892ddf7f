/*
 * Carries only an id and image URL for a similar product.
 */
package app.product4

data class IngredientSimilarProductEntity(
    val id: Int,
    val imageUrl: String,
)
