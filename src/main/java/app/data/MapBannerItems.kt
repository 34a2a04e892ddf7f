package app.data

import app.award.dto.ProductsAwardsDto

/**
 * Keeps order and size; an empty list maps to empty.
 */
internal object MapBannerItems : Function1<List<ProductsAwardsDto>, List<Product>> {
    override fun invoke(dtos: List<ProductsAwardsDto>): List<Product> {
        return dtos.map { dto: ProductsAwardsDto -> dto.toEntity() }
    }
}
