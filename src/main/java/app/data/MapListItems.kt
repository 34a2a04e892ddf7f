/*
 * Converts award year DTOs one for one into AwardYear entities in the same order.
 */
package app.data

import app.award.dto.AwardYearDto
import app.award.AwardYear

internal object MapListItems : Function1<List<AwardYearDto>, List<AwardYear>> {
    override fun invoke(dtos: List<AwardYearDto>): List<AwardYear> {
        return dtos.map { dto: AwardYearDto -> dto.toEntity() }
    }
}
