/*
 * Builds the product value used in similar-ingredient results from its entity. Nested goods,
 * main-ingredient and matched-info entities are converted through their own fromEntity mappers. A
 * null nested entity stays null rather than becoming a default, so callers can tell a missing
 * ingredient list from an empty one.
 */
package app.ingredient3

import app.ingredient.SimilarIngredientProductEntity

data class SimilarIngredientProduct(
    val id: Int,
    val encryptedProductId: String,
    val name: String,
    val brandName: String,
    val imageUrl: String?,
    val reviewRatings: Float,
    val reviewCount: Int,
    val matchScore: Float?,
    val price: Int?,
    val capacity: String?,
    val representGoods: Goods?,
    val mainIngredients: List<SimilarIngredient>?,
    val matchedIngredientInfo: MatchedIngredientInfo?
) {
    // Derived from representGoods; not part of equals/hashCode/toString
    val hasRepresentGoods: Boolean = representGoods != null

    /**
     * The flag below is set from the constructor argument, so every instance, including one made
     * by copy(), has a value consistent with representGoods.
     */
    companion object {
        /**
         * productId becomes id, and encryptedProductId is copied as given rather than derived from
         * id.
         */
        fun fromEntity(entity: SimilarIngredientProductEntity): SimilarIngredientProduct =
            SimilarIngredientProduct(
                id = entity.productId,
                encryptedProductId = entity.encryptedProductId,
                name = entity.name,
                brandName = entity.brandName,
                imageUrl = entity.imageUrl,
                reviewRatings = entity.reviewRatings,
                reviewCount = entity.reviewCount,
                matchScore = entity.matchScore,
                price = entity.price,
                capacity = entity.capacity,
                representGoods = entity.representGoods?.let { Goods.fromEntity(it) },

                mainIngredients = entity.mainIngredients?.map { SimilarIngredient.fromEntity(it) },
                matchedIngredientInfo = entity.matchedIngredientInfo?.let { MatchedIngredientInfo.fromEntity(it) }
            )
    }
}
