/*
 * Fetches category data from a remote API and turns the responses into domain lists or flows, with
 * one lookup going through a separate data source instead. Remote calls run on the injected IO
 * dispatcher, through withContext for suspend functions and flowOn for flows. Five lookups map
 * each returned item to a CategoryEntity with id 0 and code3 as its code, then drop items whose
 * code is blank. A null response body makes most methods throw IllegalStateException through
 * checkNotNull, while getCategories emits an empty list instead.
 */
package kr.co.dralero.valrazo.data.category.repo

import api.valrazo.ValrazoApi
import app.data.category.CategoryRepository
import app.catalog2.CategoryDto
import app.catalog2.CategoryRequest
import app.catalog2.ProductAttributeDto
import app.catalog2.toCategory
import app.catalog2.toCategoryMenu
import app.category.Category
import app.catalog.CategoryEntity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kr.co.dralero.valrazo.data.base.datasource.CategoryDataSource

class CategoryRepositoryImpl @Inject constructor(
    private val webservice: ValrazoApi,
    private val categoryDataSource: CategoryDataSource<CategoryRequest, List<Category>>,
    private val ioDispatcher: CoroutineDispatcher,
) : CategoryRepository {

    /**
     * Cold flow with a single emission, so each new collection calls the API again; a null data
     * field yields an empty list rather than an error.
     */
    override fun getCategories() = flow {
        emit(webservice
                .getCategoryTree()
                .data?.map { it.toCategory() }
                ?: emptyList())
    }.flowOn(ioDispatcher)

    /**
     * A null code3 becomes "" and is then filtered out, so the result holds only items with a
     * non-blank code.
     */
    override suspend fun fetchCategoriesByThemes(themeIds: List<Int>?, categoryCode: String?): List<CategoryEntity> =
            withContext(ioDispatcher) {
                checkNotNull(webservice.getCategories(themeIds = themeIds, categoryCode = categoryCode)
                        .data).map { it.run { CategoryEntity(0, code = code3 ?: "", name = name) } }
                        .filter { it.code.isNotBlank() }
            }

    override suspend fun fetchCategoriesByIngredients(
            includeIngredientIds: List<Int>?,
            excludeIngredientIds: List<Int>?,
            categoryCode: String?,
    ): List<CategoryEntity> = withContext(ioDispatcher) {
        // Id lists become comma-separated strings, e.g. [3, 7] becomes "3,7"; a null list stays
        // null and an empty list becomes "".
        checkNotNull(webservice.getCategories(
                includeIngredientIds = includeIngredientIds?.joinToString(","),
                excludeIngredientIds = excludeIngredientIds?.joinToString(","),
                categoryCode = categoryCode,
        )
                .data).map { it.run { CategoryEntity(0, code = code3 ?: "", name = name) } }
                .filter { it.code.isNotBlank() }
    }

    /**
     * Unlike the entity lookups, menu items are only converted by toCategoryMenu and nothing is
     * filtered out.
     */
    override suspend fun fetchAllCategories() = withContext(ioDispatcher) {
        checkNotNull(webservice.getCategoryMenus()
                .data).map { it.toCategoryMenu() }
    }

    override fun observeChildCategories(categoryId: Int, isVisible: Boolean) =
        flow {
            // The null check runs inside the flow, so a missing body fails when the flow is
            // collected, not when this method is called.
            checkNotNull(webservice.getChildCategories(categoryId = categoryId, isVisible = isVisible).data).let { dto ->
                emit(dto.map(ProductAttributeDto::toAttribute))
            }
        }.flowOn(ioDispatcher)

    /**
     * Runs on the caller's context with no dispatcher switch; categoryId is sent as the request's
     * brand, and the id lists are comma-joined as in fetchCategoriesByIngredients.
     */
    fun getCachedCategories(
            categoryId: Int?,
            includeIngredientId: List<Int>?,
            excludeIngredientId: List<Int>?,
    ) =
            categoryDataSource.get(
                    CategoryRequest(
                            brand = categoryId,
                            includedIngredients = includeIngredientId?.joinToString(","),
                            excludedIngredients = excludeIngredientId?.joinToString(","),
                    )
            )

    /**
     * Same mapping and blank-code filtering as the other lookups, but the request carries no
     * filter arguments.
     */
    override suspend fun getCategoryNames() = withContext(ioDispatcher) {
        checkNotNull(webservice.getCategories()
                .data).map { it.run { CategoryEntity(0, code = code3 ?: "", name = name) } }
                .filter { it.code.isNotBlank() }
    }

    /**
     * When subProductId is given only one request is made, and the product request is used only if
     * that result is null; with no subProductId the if yields null and the product request is made
     * directly.
     */
    override suspend fun fetchProductCategories(productId: Int, subProductId: Int?, categoryCode: String?) = withContext(ioDispatcher) {
        // Uses the sub-product's categories when given, otherwise the product's
        checkNotNull(((if (subProductId != null) webservice.getCategories(subProductId = subProductId, categoryCode = categoryCode)
        else null)
                ?: webservice.getCategories(productId = productId, categoryCode = categoryCode))
                         .data).map {
                    it.run {
                        CategoryEntity(0, code = code3 ?: "", name = name)
                    }
                }.filter { it.code.isNotBlank() }
    }

    /**
     * The names are forwarded unchanged, not joined like the id lists in
     * fetchCategoriesByIngredients.
     */
    override suspend fun fetchCategoriesByIngredientNames(
            includeIngredient: String?,
            excludeIngredient: String?,
            categoryCode: String?,
    ) = withContext(ioDispatcher) {
        checkNotNull(webservice.getCategories(
                includeIngredientNames = includeIngredient,
                excludeIngredientNames = excludeIngredient,
                categoryCode = categoryCode,
        )
                .data).map { it.run { CategoryEntity(0, code = code3 ?: "", name = name) } }
                .filter { it.code.isNotBlank() }
    }
}
