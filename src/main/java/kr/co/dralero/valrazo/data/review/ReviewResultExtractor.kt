package kr.co.dralero.valrazo.data.review

import api.envelope.BaseResponse
import app.event.content.UpdateCommentDto
import app.product.model.CommentEntity

internal object ReviewResultExtractor {
    fun unwrapReviewResult(it: BaseResponse<UpdateCommentDto>): CommentEntity {
        val updateDto = it.data
        // Null data throws IllegalStateException, so callers get a CommentEntity or an exception.
        return updateDto?.toDomain()
            ?: throw IllegalStateException("api response failure")
    }
}
