/*
 * Adapts the remote API to the ingredient repository contract. Each method calls one endpoint and
 * maps the response DTOs to domain entities; all but the history post first require the response's
 * data to be non-null. Suspend methods run inside withContext on the injected dispatcher. Flow
 * methods emit a single value and move the request onto that dispatcher with flowOn. The rest
 * return RxJava Single or Completable built from the API result. A null payload raises
 * IllegalStateException from checkNotNull: it is thrown to the suspend caller, delivered as the
 * flow's error, or signalled as the Single's error from inside map.
 */
package kr.co.dralero.valrazo.data.ingredient.repo

import api.valrazo.ValrazoApi
import io.reactivex.Completable
import io.reactivex.Single
import app.ingredient.data.IngredientDto
import app.ingredient.data.IngredientHistoryDto
import dto.IngredientHistoryRequest
import app.ingredient.data.IngredientSimilarProductDto
import app.ingredient.data.IngredientThemeDto
import app.ingredient.data.IngredientsSummaryDto
import app.ingredient.data.SimilarIngredientHintSectionDto
import app.ingredient.data.toDomain
import app.ingredient.data.toDomainSummary
import app.ingredient.data.toDomainTheme
import app.ingredient.data.toDtoThemeType
import app.product4.DomainKeywordType
import app.product4.IngredientThemeEntity
import app.ingredient.IngredientEntity
import app.ingredient.IngredientsSummaryEntity
import app.ingredient.SimilarIngredientHintSectionEntity
import app.ingredient.SimilarIngredientProductsEntity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import repository.IngredientRepository
import rxutil.toCompletable
import rxutil.toSingle
import app.dto3.toKeywordType
import app.scheduling.subscribeOnIoThread

class IngredientRepositoryImpl @Inject constructor(
    private val webservice: ValrazoApi,
    private val ioDispatcher: CoroutineDispatcher
) : IngredientRepository {

    /**
     * Runs on ioDispatcher, so a missing data payload is thrown from this suspend call as
     * IllegalStateException.
     */
    override suspend fun getAllSimilarProducts() = withContext(ioDispatcher) {
        checkNotNull(
            webservice
                .getIngredientSimilarProducts()
                .data
        ).map(IngredientSimilarProductDto::toDomain)
    }

    /**
     * The domain keyword type is converted to the API's type, and only each result's keyword
     * string is returned.
     */
    override suspend fun searchIngredientKeywords(query: String, limit: Int, type: DomainKeywordType) = withContext(ioDispatcher) {
        checkNotNull(
            webservice
                .searchIngredientAutoComplete(
                    keyword = query,
                    limit = limit,
                    type = type.toKeywordType()
                )
                .data
        ).map { it.keyword }
    }

    override fun getIngredientNameFlow(ingredientId: Int): Flow<String> = flow {
        emit(
            checkNotNull(
                webservice
                    .getLegacyIngredient(ingredientId)
                    .data
            ).let {
                // Prefers the first Korean name, then the first English name, else an empty
                // string. For example, a null koreanNames and englishNames of ["X"] yields "X". An
                // empty Korean list also falls through to English.
                it.koreanNames?.firstOrNull() ?: it.englishNames?.firstOrNull() ?: ""
            }
        )
    }.flowOn(ioDispatcher)

    override suspend fun getThemesByType(themeType: IngredientThemeEntity.ThemeType): List<IngredientThemeEntity> = withContext(ioDispatcher) {
        checkNotNull(
            webservice
                .getIngredientThemes(themeType = toDtoThemeType(themeType))
                .data
        ).map(IngredientThemeDto::toDomainTheme)
    }

    /**
     * Unlike getSimilarIngredientHints, no subscribeOnIoThread is applied here. Each summary DTO
     * becomes a summary entity.
     */
    override fun getIngredientIds(productId: Int): Single<List<IngredientsSummaryEntity>> {
        return webservice
            .getProductIngredientSummary(productId)
            .toSingle()
            .map { checkNotNull(it.data).map(IngredientsSummaryDto::toDomainSummary) }
    }

    override fun getThemeFlow(themeId: Int): Flow<String> = flow {
        emit(
            checkNotNull(
                webservice
                    .getIngredientTheme(themeId)
                    .data
            ).name
        )
    }.flowOn(ioDispatcher)

    /**
     * A one-shot flow: it emits the whole mapped history list once, then completes.
     */
    override fun getIngredientHistory() = flow {
        emit(
            checkNotNull(
                webservice
                    .getIngredientHistory()
                    .data
            ).map(IngredientHistoryDto::toDomain)
        )
    }.flowOn(ioDispatcher)

    override fun getSimilarIngredientHints(): Single<List<SimilarIngredientHintSectionEntity>> {
        return webservice
            .getSimilarIngredientHints()
            .toSingle()
            .subscribeOnIoThread()
            .map { checkNotNull(it.data).map(SimilarIngredientHintSectionDto::toDomain) }
    }

    override fun postIngredientHistory(ingredientId: Int): Completable {
        // A zero id is rejected before any request is made. The failure reaches subscribers
        // through onError rather than as a thrown exception.
        if (ingredientId == 0)
            return Completable.error(IllegalStateException("ingredientId must not be 0"))
        return webservice.postIngredientHistory(IngredientHistoryRequest(ingredientId)).toCompletable()
    }

    override fun getSimilarIngredient(ingredientId: Int?, keyword: String?): Single<SimilarIngredientProductsEntity> {
        // either an ingredient id or a keyword must be given
        return requireNotNull(ingredientId ?: keyword).let {
            webservice.getSimilarIngredient(ingredientId, keyword).toSingle()
                .subscribeOnIoThread()
                .map { checkNotNull(it.data).toDomain() }
        }
    }

    /**
     * count may be null and is forwarded unchanged.
     */
    override fun getProductIngredientNames(productId: Int, count: Int?): Single<List<IngredientEntity>> {
        return webservice.getProductIngredients(productId, count).toSingle()
            .map { checkNotNull(it.data).map(IngredientDto::toDomain) }
    }
}
