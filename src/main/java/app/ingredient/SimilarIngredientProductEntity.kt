package app.ingredient

/**
 * A product compared by ingredients. matchScore and matchedIngredientInfo come with similar
 * products; mainIngredients with the selected product.
 */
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
