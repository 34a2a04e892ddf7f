package app.ingredient

/**
 * A lighter form of SimilarIngredientProductEntity, with no encrypted id, price or match data.
 */
data class SimilarIngredientHintProductEntity(
    val id: Int,
    val name: String,
    val brandName: String,
    val imageUrl: String?,
    val reviewRatings: Float,
    val reviewCount: Int,
)
