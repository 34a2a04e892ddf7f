package product

import app.dto3.SearchBrandProductDto
import app.review2.Product
import app.review2.toProduct

/**
 * A category product of the list API as the category-explore list shows it: the DTO's domain
 * product (first goods as the representative one), flattened.
 */
object ProductMapper {
    fun map(dto: SearchBrandProductDto): Product = dto.toDomain().toProduct()
}
