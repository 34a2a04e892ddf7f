/*
 * Converts each comment DTO in the envelope with toModel; null data gives a null list.
 */
package kr.co.dralero.valrazo.data.review

import api.envelope.BaseResponse
import app.model2.ReviewCommentDto

internal object ReviewIdListMapper {
    fun toIdList(data: BaseResponse<List<ReviewCommentDto>>) =
        data.data?.map(ReviewCommentDto::toModel)
}
