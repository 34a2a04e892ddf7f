package app.data

import api.envelope.BaseResponse
import app.award.dto.AwardProductDto

/**
 * Throws IllegalStateException on null data, which fails the calling stream.
 */
internal object UnwrapPageList : Function1<BaseResponse, List<AwardProductDto>> {
    override fun invoke(response: BaseResponse): List<AwardProductDto> {
        return checkNotNull(response.getData())
    }
}
