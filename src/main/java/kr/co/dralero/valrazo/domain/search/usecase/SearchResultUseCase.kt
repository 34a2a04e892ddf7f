/*
 * Creates a paging source for four kinds of search (ingredient id, similar product, ingredient
 * name and theme), each through its own search repository pager. All four share one argument
 * shape. A blank query or category code becomes null, order passes as orderType, and pageKey and
 * pageSize become the initial page and load size, with 20 items per page by default.
 */
package kr.co.dralero.valrazo.domain.search.usecase

import javax.inject.Inject
import repository.SearchRepository

class SearchResultUseCase @Inject constructor(
    private val searchRepository: SearchRepository
) {
    /**
     * The single ingredientId is wrapped in a one-element include list.
     */
    fun searchByIngredientId(
        ingredientId: Int,
        categoryCode: String,
        order: String,
        query: String,
        pageKey: Int,
        pageSize: Int = 20
    ) = searchRepository.createIngredientSearchPager(
        includeIngredientIds = listOf(ingredientId),
        orderType = order,
        searchId = query.ifBlank { null },
        experimentConfig = categoryCode.ifBlank { null },
        initialPage = pageKey,
        loadSize = pageSize
    )

    /**
     * productId goes to brandId, and subProductId, which may be null, goes to categoryId.
     */
    fun searchBySimilarProduct(
        productId: Int,
        subProductId: Int?,
        categoryCode: String,
        order: String,
        query: String,
        pageKey: Int,
        pageSize: Int = 20
    ) = searchRepository.createCategoryPager(
        brandId = productId,
        categoryId = subProductId,
        orderType = order,
        searchId = query.ifBlank { null },
        experimentConfig = categoryCode.ifBlank { null },
        initialPage = pageKey,
        loadSize = pageSize
    )

    /**
     * For example, query " " is sent as searchId null, while query "soap" is sent as is;
     * categoryCode is treated the same way.
     */
    fun searchByIngredientName(
        ingredient: String,
        isIncluded: Boolean,
        categoryCode: String,
        order: String,
        query: String,
        pageKey: Int,
        pageSize: Int = 20
    ) = searchRepository.createIngredientPager(
        ingredient = ingredient,
        isInclude = isIncluded,
        orderType = order,
        searchId = query.ifBlank { null },
        experimentConfig = categoryCode.ifBlank { null },
        initialPage = pageKey,
        loadSize = pageSize
    )

    /**
     * themeId is sent as the pager's categoryId.
     */
    fun searchByThemeId(
        themeId: Int,
        categoryCode: String,
        order: String,
        query: String,
        pageKey: Int,
        pageSize: Int = 20
    ) = searchRepository.createProductPager(
        categoryId = themeId,
        orderType = order,
        searchId = query.ifBlank { null },
        experimentConfig = categoryCode.ifBlank { null },
        initialPage = pageKey,
        loadSize = pageSize
    )
}
