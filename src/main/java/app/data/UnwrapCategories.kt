/*
 * Extracts the award year list from the response envelope and fails with IllegalStateException
 * when data is null.
 */
package app.data

import api.envelope.BaseResponse
import app.award.dto.AwardYearDto

internal object UnwrapCategories : Function1<BaseResponse<List<AwardYearDto>>, List<AwardYearDto>> {
    override fun invoke(response: BaseResponse<List<AwardYearDto>>): List<AwardYearDto> {
        return checkNotNull(response.data)
    }
}
