package app.data

import app.award.dto.AwardProductDto

/**
 * Keeps order and size; an empty list maps to empty.
 */
internal object MapHeaderItems : Function1<List<AwardProductDto>, List<CalendarHeaderData>> {
    override fun invoke(dtos: List<AwardProductDto>): List<CalendarHeaderData> {
        return dtos.map { dto: AwardProductDto -> dto.toEntity() }
    }
}
