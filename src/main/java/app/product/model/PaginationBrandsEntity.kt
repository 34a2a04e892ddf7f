/*
 * Holds one page of brands plus its pagination counts; isEmpty needs a zero count and no brands.
 */
package app.product.model

data class PaginationBrandsEntity(
    val pagination: PaginationEntity,
    val brands: List<BrandEntity>,
) {
    companion object {
        val empty get() = PaginationBrandsEntity(
            PaginationEntity.empty,
            emptyList()
        )
    }

    fun isEmpty() = pagination.count == 0 && brands.isEmpty()
}
