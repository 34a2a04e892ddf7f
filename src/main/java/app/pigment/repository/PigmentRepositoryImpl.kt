/*
 * Implements PigmentRepository over WebService, converting each response's data to domain objects
 * inside map and ending every chain with subscribeOnIoThread. The methods treat missing data
 * differently: getImageDetail and getImageList yield null, getProducts and getCategoryProducts
 * throw through checkNotNull, and searchProducts substitutes an empty list.
 */
package app.pigment.repository

import api.WebService
import app.scheduling.subscribeOnIoThread
import color.check.CheckColorCosmeticsResponse
import color.check.Pagination
import javax.inject.Inject
import lab.CategoryDto
import lab.CategoryDto.Companion.toDomainList
import lab.ImageDto
import lab.ImageDto.Companion.toDomain
import lab.ProductDto
import lab.ProductDto.Companion.toDomainList
import lab.SimilarColorProductDto
import lab.SimilarColorProductDto.Companion.toDomainList
import ralvotia.PigmentRepository

class PigmentRepositoryImpl @Inject constructor(private val service: WebService) : PigmentRepository {
    /**
     * Null data becomes a null result, and with(ImageDto) makes the companion the receiver so its
     * conversion resolves.
     */
    override fun getImageDetail(imageId: Int) = service.getMakeupLabProduct(imageId)
        .map { response -> response.data?.let { data -> with(ImageDto) { data.toDomain() } } }
        .subscribeOnIoThread()

    /**
     * When data is null, checkNotNull throws IllegalStateException inside map, so the chain fails
     * instead of producing an empty list.
     */
    override fun getProducts(imageId: Int) = service.getSimilarColorProductsLab(imageId)
        .map { with(SimilarColorProductDto) { checkNotNull(it.data).toDomainList() } }
        .subscribeOnIoThread()

    override fun getImageList() = service.getMostViewedProducts()
        .map { response -> response.data?.let { data -> with(ProductDto) { data.toDomainList() } } }
        .subscribeOnIoThread()

    override fun searchProducts(imageId: Int, keyword: String, page: Int) =
        service.searchMakeuplab(imageId, page, keyword)
            .map { response ->
                val products = response.data?.let { data -> with(ProductDto) { data.toDomainList() } } ?: emptyList()
                // The whole result is null when the response carries no pagination
                response.meta.pagination?.let { data ->
                    CheckColorCosmeticsResponse(
                        products,
                        Pagination(
                            data.totalCount,
                            data.limit,
                            data.offset,
                            data.count
                        )
                    )
                }
            }
            .subscribeOnIoThread()

    /**
     * Like getProducts, this fails through checkNotNull when data is null.
     */
    override fun getCategoryProducts(imageId: Int) = service.getMakeupLabShades(imageId)
        .map { with(CategoryDto) { checkNotNull(it.data).toDomainList() } }
        .subscribeOnIoThread()
}
