/*
 * Pulls the award detail out of the envelope; a null payload throws IllegalStateException.
 */
package app.data

import api.envelope.BaseResponse
import app.award.dto.AwardDto

internal object UnwrapDetailResponse : Function1<BaseResponse<AwardDto>, AwardDto> {
    override fun invoke(response: BaseResponse<AwardDto>): AwardDto = checkNotNull(response.data)
}
