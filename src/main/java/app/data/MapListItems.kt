package app.data

import app.award.dto.AwardYearDto

/**
 * Keeps order and size; an empty list maps to empty.
 */
internal object MapListItems : Function1<List<AwardYearDto>, List<CalendarItemEntity>> {
    override fun invoke(dtos: List<AwardYearDto>): List<CalendarItemEntity> {
        return dtos.map { dto: AwardYearDto -> dto.toEntity() }
    }
}
