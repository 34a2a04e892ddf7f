package app.ingredient

data class SimilarIngredientHintProductEntity(
    val productId: Int,
    val name: String,
    val brandName: String,
    val imageUrl: String?,
    val reviewRatings: Float,
    val reviewCount: Int,
)
