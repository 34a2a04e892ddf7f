/*
 * Rebuilds the envelope with the same meta and errors, converting each ReviewDto with
 * requireImageUrl false; null data stays null.
 */
package kr.co.dralero.valrazo.data.review

import api.envelope.BaseResponse
import review2.ReviewDto
import review2.toReviewModel

internal object ReviewPageMapper {
    fun mapReviews(it: BaseResponse<List<ReviewDto>>) =
        BaseResponse(it.meta, it.data?.map { it.toReviewModel(requireImageUrl = false) }, it.errors)
}
