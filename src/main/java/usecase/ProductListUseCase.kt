package usecase

import categoryexplore.CategoryExploreRepository

class ProductListUseCase(private val productListRepository: CategoryExploreRepository) {

    /**
     * product is sent as prd; null sort or filter lists are forwarded unchanged.
     */
    suspend operator fun invoke(
        cid: Int,
        product: Int?,
        sort: List<SortParam>?,
        filters: List<FilterParam>?
    ) = productListRepository.getProductList(
        cid = cid,
        prd = product,
        sort = sort,
        filters = filters
    )
}
