/*
 * Converts each award product DTO into an entity one for one and keeps their order, so empty input
 * returns empty.
 */
package app.data

import app.award.dto.AwardProductDto
import app.award.AwardProductEntity

internal object MapHeaderItems : Function1<List<AwardProductDto>, List<AwardProductEntity>> {
    override fun invoke(dtos: List<AwardProductDto>): List<AwardProductEntity> {
        return dtos.map { dto: AwardProductDto -> dto.toEntity() }
    }
}
