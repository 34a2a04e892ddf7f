/*
 * Wraps the main ingredients and a match count, mapping each nested entity through
 * SimilarIngredient.fromEntity.
 */
package app.ingredient3

import app.ingredient.MatchedIngredientInfoEntity

/**
 * 매칭된 성분 정보 모델
 */
data class MatchedIngredientInfo(
    val mainIngredients: List<SimilarIngredient>,
    val matchedCount: Int,
) {
    companion object {
        fun fromEntity(
            entity: MatchedIngredientInfoEntity
        ) = with(entity) {
            // Main ingredient order follows the entity list; matchedCount is copied as given.
            MatchedIngredientInfo(
                mainIngredients = entity.mainIngredients.map {
                    SimilarIngredient.fromEntity(it)
                },
                matchedCount = matchedCount
            )
        }
    }
}
