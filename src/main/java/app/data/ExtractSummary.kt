/*
 * Converts the award home DTO into its entity so a Single chain can use it as a mapping step.
 */
package app.data

import app.award.AwardHomeEntity
import app.award.dto.AwardHomeDto

internal object ExtractSummary : Function1<AwardHomeDto, AwardHomeEntity> {
    override fun invoke(dto: AwardHomeDto): AwardHomeEntity = dto.toEntity()
}
