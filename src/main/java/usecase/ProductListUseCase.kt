package usecase

import javax.inject.Inject

import repository.CategoryExploreRepository

class ProductListUseCase @Inject constructor(private val productListRepository: CategoryExploreRepository) {

    /**
     * product is sent as the product attribute id; null sort or filter lists are sent as empty lists.
     */
    suspend operator fun invoke(
        cid: Int,
        product: Int?,
        sort: List<String>?,
        filters: List<Int>?
    ) = productListRepository.loadPagingData(
        categoryId = cid,
        productAttributeId = product,
        reviewTopics = filters.orEmpty(),
        sort = sort.orEmpty()
    )
}
