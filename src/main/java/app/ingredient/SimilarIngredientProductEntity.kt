/*
 * Describes a product with plain and encrypted ids, review figures, and nullable match score,
 * price, capacity, representative goods, main ingredients and matched-ingredient info.
 */
package app.ingredient

data class SimilarIngredientProductEntity(
    val productId: Int,
    val encryptedProductId: String,
    val name: String,
    val brandName: String,
    val imageUrl: String?,
    val reviewRatings: Float,
    val reviewCount: Int,
    val matchScore: Float?,
    val price: Int?,
    val capacity: String?,
    val representGoods: GoodsEntity?,
    val mainIngredients: List<Ingredient>?,
    val matchedIngredientInfo: MatchedIngredientInfoEntity?,
)
