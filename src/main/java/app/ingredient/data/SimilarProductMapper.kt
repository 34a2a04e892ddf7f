/*
 * Maps a similar-product DTO to its entity, renaming productId to id.
 */
package app.ingredient.data

import app.product4.IngredientSimilarProductEntity

fun IngredientSimilarProductDto.toDomain() = IngredientSimilarProductEntity(
    id = productId,
    imageUrl = imageUrl,
)
