/*
 * Converts annual award DTOs into entities and keeps only those whose year is before 2023.
 */
package app.data

import api.envelope.BaseResponse
import app.award.AnnualAwardEntity
import app.award.dto.AnnualAwardDto

internal object FilterRecentItems : Function1<BaseResponse<List<AnnualAwardDto>>, List<AnnualAwardEntity>> {
    override fun invoke(response: BaseResponse<List<AnnualAwardDto>>): List<AnnualAwardEntity> {
        // A null data field gives an empty list instead of an error; for example, the years 2021,
        // 2022 and 2023 leave only 2021 and 2022.
        return (response.data ?: emptyList())
            .map { dto -> dto.toEntity() }
            .filter { annualAward -> annualAward.year < 2023 }
    }
}
