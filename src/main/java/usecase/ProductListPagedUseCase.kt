package usecase

import categoryexplore.CategoryExploreRepository

class ProductListPagedUseCase(private val productListRepository: CategoryExploreRepository) {

    /**
     * Same as ProductListUseCase plus page and size, forwarded without range checks or defaults.
     */
    suspend operator fun invoke(
        cid: Int,
        product: Int?,
        sort: List<SortParam>?,
        filters: List<FilterParam>?,
        page: Int,
        size: Int
    ) = productListRepository.getProductListPaged(
        cid = cid,
        prd = product,
        sort = sort,
        filters = filters,
        page = page,
        size = size
    )
}
