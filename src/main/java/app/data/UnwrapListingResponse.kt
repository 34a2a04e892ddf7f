/*
 * Returns the award home payload from the envelope and throws IllegalStateException if data is
 * null.
 */
package app.data

import api.envelope.BaseResponse
import app.award.dto.AwardHomeDto

internal object UnwrapListingResponse : Function1<BaseResponse<AwardHomeDto>, AwardHomeDto> {
    override fun invoke(response: BaseResponse<AwardHomeDto>): AwardHomeDto = checkNotNull(response.data)
}
