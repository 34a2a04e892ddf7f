/*
 * Single lookups (similar products, keyword search, themes by type) are suspend functions. A name,
 * a theme and the history are Flows, observed over time. The remaining calls are RxJava: Single
 * for reads and Completable for the history write.
 */
package repository

import app.ingredient.IngredientEntity
import app.ingredient.IngredientHistoryEntity
import app.ingredient.SimilarIngredientHintSectionEntity
import app.ingredient.IngredientsSummaryEntity
import app.ingredient.SimilarIngredientProductsEntity
import app.product4.DomainKeywordType
import app.product4.IngredientSimilarProductEntity
import app.product4.IngredientThemeEntity
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

/**
 * Ingredients: keyword search, themes, a product's ingredients, similar ingredients and the
 * user's ingredient history.
 */
interface IngredientRepository {
    suspend fun getAllSimilarProducts(): List<IngredientSimilarProductEntity>

    /**
     * limit caps how many keyword strings come back; type selects the DomainKeywordType searched.
     */
    suspend fun searchIngredientKeywords(query: String, limit: Int, type: DomainKeywordType): List<String>

    fun getIngredientNameFlow(ingredientId: Int): Flow<String>

    suspend fun getThemesByType(themeType: IngredientThemeEntity.ThemeType): List<IngredientThemeEntity>

    /** The ingredient summaries (one per purpose group) of a product. */
    fun getIngredientIds(productId: Int): Single<List<IngredientsSummaryEntity>>

    fun getThemeFlow(themeId: Int): Flow<String>

    fun getIngredientHistory(): Flow<List<IngredientHistoryEntity>>

    fun getSimilarIngredientHints(): Single<List<SimilarIngredientHintSectionEntity>>

    /**
     * Completable carries no value, only completion or error.
     */
    fun postIngredientHistory(ingredientId: Int): Completable

    /**
     * Both parameters are nullable, so a caller can look up by id, by keyword or by both.
     */
    fun getSimilarIngredient(ingredientId: Int?, keyword: String?): Single<SimilarIngredientProductsEntity>

    /**
     * count is nullable; passing null sets no count.
     */
    fun getProductIngredientNames(productId: Int, count: Int?): Single<List<IngredientEntity>>
}
