/*
 * Converts one award detail DTO into its entity through toEntity.
 */
package app.data

import app.award.AwardEntity
import app.award.dto.AwardDto

internal object ExtractDetail : Function1<AwardDto, AwardEntity> {
    override fun invoke(dto: AwardDto): AwardEntity = dto.toEntity()
}
