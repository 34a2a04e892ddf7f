/*
 * Extracts the award product list from the envelope; an empty list passes, but absent data throws
 * IllegalStateException.
 */
package app.data

import api.envelope.BaseResponse
import app.award.dto.AwardProductDto

internal object UnwrapPageList : Function1<BaseResponse<List<AwardProductDto>>, List<AwardProductDto>> {
    override fun invoke(response: BaseResponse<List<AwardProductDto>>): List<AwardProductDto> {
        return checkNotNull(response.data)
    }
}
