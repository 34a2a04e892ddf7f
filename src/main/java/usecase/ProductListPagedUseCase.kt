/*
 * Builds a cached pager for one category's product list, starting at a given page with a given
 * page size.
 */
package usecase

import javax.inject.Inject

import repository.CategoryExploreRepository

class ProductListPagedUseCase @Inject constructor(private val productListRepository: CategoryExploreRepository) {

    /**
     * Null lists become empty ones, so filters = null sends reviewTopics = emptyList(); cid
     * becomes categoryId and page becomes initialKey.
     */
    suspend operator fun invoke(
        cid: Int,
        product: Int?,
        sort: List<String>?,
        filters: List<Int>?,
        page: Int,
        size: Int
    ) = productListRepository.createCachedPager(
        categoryId = cid,
        productAttributeId = product,
        reviewTopics = filters.orEmpty(),
        sort = sort.orEmpty(),
        initialKey = page,
        pageSize = size
    )
}
