/*
 * Converts each product-award DTO into an entity, keeping order and size, so an empty list gives
 * an empty list.
 */
package app.data

import app.award.dto.ProductsAwardsDto
import app.award.ProductAwardEntity

internal object MapBannerItems : Function1<List<ProductsAwardsDto>, List<ProductAwardEntity>> {
    override fun invoke(dtos: List<ProductsAwardsDto>): List<ProductAwardEntity> {
        return dtos.map { dto: ProductsAwardsDto -> dto.toEntity() }
    }
}
