/*
 * Builds filter maps for four kinds of product search and sends each one, with the query, through
 * the search repository's single observable search. Every map carries the category code under
 * selectedCategoryCode beside one entry that picks the kind of search, so the methods differ only
 * in their keys and values.
 */
package kr.co.dralero.valrazo.domain.search.usecase

import javax.inject.Inject
import repository.SearchRepository

class ObserveSearchTagsUseCase @Inject constructor(
    private val searchRepository: SearchRepository
) {
    /**
     * The id list has one element, so joinToString yields just that id: ingredientId 42 becomes
     * the single value "42".
     */
    fun observeIngredientSearch(ingredientId: Int, query: String, categoryCode: String) =
        searchRepository.searchProductsObservable(
            query = query,
            filterMap = mapOf(
                "included_ingredients" to listOf(listOf(ingredientId).joinToString(",")),
                "selectedCategoryCode" to listOf(categoryCode)
            )
        )

    /**
     * The sub-product id wins when present: subProductId 7 sends ingredient_similar_sub_product_id
     * ["7"] and leaves productId out of the map.
     */
    fun observeSimilarProducts(
        productId: Int,
        subProductId: Int?,
        query: String,
        categoryCode: String
    ) = searchRepository.searchProductsObservable(
        query = query,
        filterMap = mapOf(
            if (subProductId != null) {
                "ingredient_similar_sub_product_id" to listOf("$subProductId")
            } else {
                "ingredient_similar_product_id" to listOf("$productId")
            },
            "selectedCategoryCode" to listOf(categoryCode)
        )
    )

    fun observeIngredientFilter(
        ingredient: String,
        isIncluded: Boolean,
        query: String,
        categoryCode: String
    ) = searchRepository.searchProductsObservable(
        query = query,
        filterMap = mutableMapOf("selectedCategoryCode" to listOf(categoryCode)).apply {
            // Exactly one of the included or excluded query keys is added, and isIncluded chooses
            // which.
            if (isIncluded) put("included_ingredient_query", listOf(ingredient))
            else put("excluded_ingredient_query", listOf(ingredient))
        }
    )

    fun observeThemeProducts(
        themeId: Int,
        query: String,
        categoryCode: String
    ) = searchRepository.searchProductsObservable(
        query = query,
        filterMap = mapOf(
            "ingredient_theme_ids" to listOf("$themeId"),
            "selectedCategoryCode" to listOf(categoryCode)
        )
    )
}
