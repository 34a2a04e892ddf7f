/*
 * Forwards its four arguments to the search repository's category-product stream, productId as
 * offset, subId as limit, ingredientName as categoryCode and isIncluded as keyword, nulls
 * included.
 */
package kr.co.dralero.valrazo.domain.search.usecase

import javax.inject.Inject
import repository.SearchRepository

class ObserveFilteredProductsUseCase @Inject constructor(
    private val repository: SearchRepository
) {
    fun observeFilteredProducts(
        productId: Int,
        subId: Int?,
        ingredientName: String?,
        isIncluded: String?
    ) = repository.observeCategoryProducts(
        offset = productId,
        limit = subId,
        categoryCode = ingredientName,
        keyword = isIncluded
    )
}
