package app.data

import api.envelope.BaseResponse
import app.award.AnnualAward
import app.award.dto.AnnualAwardDto

/**
 * Null data becomes empty; only years below 2023 survive, so 2023 is dropped.
 */
internal object FilterRecentItems : Function1<BaseResponse, List<AnnualAward>> {
    override fun invoke(response: BaseResponse): List<AnnualAward> {
        return (response.getData<List<AnnualAwardDto>?>() ?: emptyList())
            .map { dto -> dto.toEntity() }
            .filter { annualAward -> annualAward.getYear() < 2023 }
    }
}
